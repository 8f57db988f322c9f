/*
 * Robolectric tests that drive the app's main screen through AppHost: each test starts from a
 * phone holding two sample videos in one Movies folder, then clicks bottom-bar, drawer and header
 * views. They check either which fragment the content frame shows or which screen the click asked
 * to start. Robolectric records start requests without launching them, so started intents are read
 * one at a time from AppHost.nextStarted. Tests that check them first drain whatever startup
 * queued, so each read belongs to the click just made.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.PasscodeActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SettingActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.WSDownload;
import com.welbevex.socialmedia.hdvideodownloader.DowVideoPAck.Activity.HomeBrowserAc;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.AllVideos;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.Folders;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.WhatsappStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built fresh for every test by startApp, after the sample media is in place, so the first
     * fragment already sees it.
     */
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        AppHost.phone();
        // Both videos share the Movies folder, which is why the Folders tab later shows exactly
        // one row; the numbers are size in bytes and duration, as the size and duration sorts in
        // SettingTest show.
        AppHost.media("Movies/a.mp4", 2000, 5000);
        AppHost.media("Movies/b.mp4", 1000, 7000);
        activity = AppHost.start().get();
    }

    /**
     * Whatever fragment currently fills content_frame; the tab tests check its type after each
     * click.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Drawer items sit in the NavigationView's first header view rather than in the activity's own
     * tree, so a miss there is retried in the header; a missing id in both throws a
     * NullPointerException at performClick.
     */
    private void click(int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            view = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
        }
        view.performClick();
        // Idling runs the posted fragment transactions and start requests before the caller
        // asserts on them.
        AppHost.idle();
    }

    private void assertStarted(Class<?> screen) {
        // Consumes one recorded intent; if the click started nothing this returns null and the
        // test fails with a NullPointerException on getComponent.
        Intent next = AppHost.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startShowsTheFoldersTabWithTheSampleFolder() {
        assertTrue(shown() instanceof Folders);
        RecyclerView list = activity.findViewById(R.id.rAll_folders);
        // One row, the single Movies folder holding both sample videos.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Video File", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle().toString());
    }

    @Test
    public void bottomBarAndDrawerSwitchTabs() {
        // Bar items 2 and 4 and the drawer's folder and all-videos items each swap the fragment in
        // place; the other bar items start activities instead.
        click(R.id.linearLayoutBar2);
        assertTrue(shown() instanceof AllVideos);
        click(R.id.linearLayoutBar4);
        assertTrue(shown() instanceof WhatsappStatus);
        click(R.id.lll_folder);
        assertTrue(shown() instanceof Folders);
        click(R.id.lll_all_videos);
        assertTrue(shown() instanceof AllVideos);
    }

    @Test
    public void bottomBarAndDrawerOpenTheOtherScreens() {
        while (AppHost.nextStarted() != null) ;
        // The empty loop above drains the intents queued at startup, so the first assertStarted
        // sees this click's intent.
        click(R.id.linearLayoutBar3);
        assertStarted(com.welbevex.socialmedia.hdvideodownloader.MusicPlayer.ui.activities.MainActivity.class);
        click(R.id.linearLayoutBar5);
        assertStarted(HomeBrowserAc.class);
        click(R.id.lll_all_videos_downloader);
        assertStarted(HomeBrowserAc.class);
        click(R.id.lll_wp_status_downloader);
        assertStarted(WSDownload.class);
        click(R.id.lll_settings);
        assertStarted(SettingActivity.class);
        // The floating button and the drawer's hide item both lead to the passcode screen first.
        click(R.id.fab);
        assertStarted(PasscodeActivity.class);
        click(R.id.lll_hide);
        assertStarted(PasscodeActivity.class);
    }

    @Test
    public void rateOpensTheStoreAndShareOpensAChooser() {
        while (AppHost.nextStarted() != null) ;
        click(R.id.lll_rate);
        Intent rate = AppHost.nextStarted();
        // Rate uses the market: scheme with this package's id, rather than a web link.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        click(R.id.lll_share);
        Intent chooser = AppHost.nextStarted();
        // Share is wrapped in a chooser; the real send intent travels inside it as EXTRA_INTENT,
        // and its text ends with the store web link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(": https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void backWithNothingSelectedEndsInTheExitDialog() {
        activity.onBackPressed();
        // The exit dialog is not shown on the first idle after back, so this polls: idle, sleep 20
        // ms, check again, giving up after 50 rounds (about one second); an interrupt just ends
        // the wait.
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            AppHost.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate App", shadowOf(dialog).getTitle().toString());
        // The dialog blocks the exit; only its negative button finishes the activity.
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(activity.isFinishing());
    }
}
