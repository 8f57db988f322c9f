/*
 * Robolectric tests of the hide feature: setting, checking and resetting a PIN with a security
 * answer, moving selected videos into the hidden folder under external storage, playing them
 * behind the PIN, and restoring them to their old paths. The helpers chain together: setPin stores
 * PIN "1234" with answer "blue", hideFirstOfAllVideos hides a video from the All Videos tab,
 * waitHidden waits for the background hiding to finish, and enterHidden passes the fab and the PIN
 * to reach the hidden list. Each test calls AppHost.phone() and creates its media files before any
 * activity opens. The "oldPath" list in Preferenc is the state the tests check against the files
 * on disk.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.DataHideActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.PasscodeActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoAllData;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.Preferenc;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.AllVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HideTest {

    /**
     * Checks that the intent the app started targets cls before building it, so a wrong
     * destination fails here with both class names.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Built without an intent, for tests that drive the passcode screen directly.
     */
    static PasscodeActivity passcode() {
        return Robolectric.buildActivity(PasscodeActivity.class).setup().get();
    }

    /** Types the PIN (and the answer, when given) and presses OK. */
    static void ok(Activity p, String pin, String answer) {
        ((EditText) p.findViewById(R.id.passcode_pin)).setText(pin);
        // A null answer leaves that field as it was, for plain PIN checks.
        if (answer != null) {
            ((EditText) p.findViewById(R.id.passcode_answer)).setText(answer);
        }
        p.findViewById(R.id.passcode_ok).performClick();
        // Runs the work the click posted, such as toasts and started activities, before the caller
        // asserts on them.
        AppHost.idle();
    }

    /**
     * Asserts that the last OK was accepted, because only then is DataHideActivity started.
     */
    static void entered() {
        assertEquals(DataHideActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /**
     * hidden("") is the hidden folder itself, used by aVideoThatCannotBeCopiedIsKept to block it.
     */
    static File hidden(String name) {
        return AppHost.external(".MyGallery/downloader/" + name);
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round so
     * results posted by a background task get run; the final assert fails the test on timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the hiding task has recorded n paths, then for its end. */
    static void waitHidden(int n) throws InterruptedException {
        // This loop only sleeps and never asserts; if fewer than n paths appear, the later file
        // checks fail instead. The dialog wait relies on a dialog having been shown by then.
        for (int i = 0; i < 200 && new Preferenc(AppHost.app()).getListString("oldPath").size() < n; i++) {
            Thread.sleep(50);
        }
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Long-presses the list's first row: that selects it. */
    static void selectFirst(Activity a, int listId) {
        // The result of SettingTest.rows is discarded; the call comes first so that getChildAt(0)
        // has a row to press.
        SettingTest.rows(a, listId);
        ((RecyclerView) a.findViewById(listId)).getChildAt(0).performLongClick();
        AppHost.idle();
    }

    static void setPin() {
        // The tests enter "1234" later to reach the hidden list; nextStarted consumes the intent
        // this OK starts, so later calls see only newer ones.
        ok(passcode(), "1234", "blue");
        AppHost.nextStarted();
    }

    /** All Videos tab: selects the first video (by title) and hides it. */
    static MainActivity hideFirstOfAllVideos() {
        // The long press starts selection on row 0, and the hide button acts on that selection.
        MainActivity main = SettingTest.allVideosTab();
        selectFirst(main, R.id.rAll_all_Video);
        main.findViewById(R.id.hide_layout_all_video).performClick();
        return main;
    }

    /** The fab, then the PIN: the hidden videos screen. */
    static ActivityController<DataHideActivity> enterHidden(MainActivity main) {
        // The fab leads to the passcode screen, and the accepted PIN starts DataHideActivity; the
        // controller is returned so a caller can pause and resume it.
        main.findViewById(R.id.fab).performClick();
        AppHost.idle();
        ok(open(PasscodeActivity.class, AppHost.nextStarted()), "1234", null);
        return Robolectric.buildActivity(DataHideActivity.class, AppHost.nextStarted()).setup();
    }

    @Test
    public void hidingWithoutPinAsksForOne() throws Exception {
        // No PIN has been set here, so hiding opens the passcode screen with a toast and leaves
        // the file in place.
        AppHost.phone();
        File a = AppHost.media("Movies/a.mp4", 1000, 5000);
        hideFirstOfAllVideos();
        open(PasscodeActivity.class, AppHost.nextStarted());
        assertEquals("Please Set Pin Lock & Security Question", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists());
    }

    @Test
    public void hiddenVideosLeaveTheListsAndAreListedBehindThePin() throws Exception {
        AppHost.phone();
        final File a = AppHost.media("Movies/a.mp4", 1000, 5000);
        final File b = AppHost.media("Movies/b.mp4", 2000, 6000);
        // With a PIN set, hiding a.mp4 moves it into the hidden folder, records its old path, and
        // leaves only b.mp4 in the list.
        setPin();
        MainActivity main = hideFirstOfAllVideos();
        waitHidden(1);
        assertTrue(hidden("a.mp4").exists() && !a.exists());
        assertEquals("[" + a.getPath() + "]", new Preferenc(main).getListString("oldPath").toString());
        assertEquals("b.mp4", SettingTest.rows(main, R.id.rAll_all_Video));

        ActivityController<DataHideActivity> hc = enterHidden(main);
        DataHideActivity hide = hc.get();
        assertEquals("a.mp4", SettingTest.rows(hide, R.id.rAll_hide));
        ((RecyclerView) hide.findViewById(R.id.rAll_hide)).getChildAt(0).performClick();
        Intent play = AppHost.nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(hidden("a.mp4").getPath(), play.getStringExtra("videoItem"));

        // Paused so that hc.resume() below runs the resume path, after which the hidden list shows
        // both files.
        shadowOf(hide).clickMenuItem(R.id.action_hide_add);
        hc.pause();
        VideoAllData all = open(VideoAllData.class, AppHost.nextStarted());
        assertEquals("b.mp4", SettingTest.rows(all, R.id.rAll_all_Video));
        selectFirst(all, R.id.rAll_all_Video);
        // Hiding from VideoAllData appends a second entry to oldPath, so waitHidden waits for 2.
        shadowOf(all).clickMenuItem(R.id.action_hide_lock);
        waitHidden(2);
        assertTrue(hidden("b.mp4").exists() && !b.exists());
        assertEquals("", SettingTest.rows(all, R.id.rAll_all_Video));
        all.onBackPressed();
        hc.resume();
        AppHost.idle();
        assertEquals("a.mp4 b.mp4", SettingTest.rows(hide, R.id.rAll_hide));
        assertFalse(DataHideActivity.checkhidevideo);
    }

    @Test
    public void twoSelectedAreHiddenThenUnhiddenBackAtTheirOldPaths() throws Exception {
        AppHost.phone();
        final File a = AppHost.media("Movies/a.mp4", 1000, 5000);
        final File b = AppHost.media("Movies/b.mp4", 1500, 5500);
        final File c = AppHost.media("Clips/c.mp4", 2000, 6000);
        setPin();
        MainActivity main = SettingTest.allVideosTab();
        selectFirst(main, R.id.rAll_all_Video);
        ((RecyclerView) main.findViewById(R.id.rAll_all_Video)).getChildAt(2).performClick();
        main.findViewById(R.id.hide_layout_all_video).performClick();
        waitHidden(2);
        assertTrue(hidden("a.mp4").exists() && hidden("c.mp4").exists() && b.exists());
        assertEquals("[" + a.getPath() + ", " + c.getPath() + "]", new Preferenc(main).getListString("oldPath").toString());
        assertEquals("b.mp4", SettingTest.rows(SettingTest.allVideosTab(), R.id.rAll_all_Video));

        DataHideActivity hide = enterHidden(main).get();
        // Both hidden rows are selected the same way before unhiding.
        selectFirst(hide, R.id.rAll_hide);
        ((RecyclerView) hide.findViewById(R.id.rAll_hide)).getChildAt(1).performClick();
        shadowOf(hide).clickMenuItem(R.id.action_unhide);
        // Unhiding copies each file back to its recorded path, removes the hidden copy and empties
        // oldPath.
        assertTrue(a.exists() && c.exists());
        assertFalse(hidden("a.mp4").exists() || hidden("c.mp4").exists());
        assertTrue(new Preferenc(hide).getListString("oldPath").isEmpty());
        assertEquals("", SettingTest.rows(hide, R.id.rAll_hide));
        assertEquals("a.mp4 b.mp4 c.mp4", SettingTest.rows(SettingTest.allVideosTab(), R.id.rAll_all_Video));
        // Clips is listed again because c.mp4 is back in its folder.
        assertEquals("Clips Movies", SettingTest.rows(AppHost.start().get(), R.id.rAll_folders));
    }

    @Test
    public void aVideoThatCannotBeCopiedIsKept() throws Exception {
        AppHost.phone();
        File a = AppHost.media("Movies/a.mp4", 1000, 5000);
        setPin();
        // a file stands where the hidden folder goes, so no copy can be written there
        hidden("").getParentFile().mkdirs();
        // createNewFile returning true shows that nothing stood at that path before.
        assertTrue(hidden("").createNewFile());
        MainActivity main = hideFirstOfAllVideos();
        // Only the dialog is awaited, because no path gets recorded when the copy fails.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.exists());
        assertTrue(new Preferenc(main).getListString("oldPath").isEmpty());
        assertEquals("a.mp4", SettingTest.rows(main, R.id.rAll_all_Video));

        // Built without an intent, to try the same failure through the menu's hide action.
        VideoAllData all = Robolectric.buildActivity(VideoAllData.class).setup().get();
        selectFirst(all, R.id.rAll_all_Video);
        shadowOf(all).clickMenuItem(R.id.action_hide_lock);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(a.exists());
        assertTrue(new Preferenc(main).getListString("oldPath").isEmpty());
        assertEquals("a.mp4", SettingTest.rows(all, R.id.rAll_all_Video));
    }

    @Test
    public void pinIsSetThenCheckedThenResetByTheAnswer() {
        AppHost.phone();
        MainActivity main = AppHost.start().get();
        main.findViewById(R.id.fab).performClick();
        AppHost.idle();
        PasscodeActivity p = open(PasscodeActivity.class, AppHost.nextStarted());
        ok(p, "1234", "Blue");
        entered();
        // isLogin in the "checkbox" preferences records that a PIN has been set.
        assertTrue(main.getSharedPreferences("checkbox", 0).getBoolean("isLogin", false));

        p = passcode();
        ok(p, "9999", null);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        // A rejected PIN starts nothing.
        assertNull(AppHost.nextStarted());
        ok(p, "1234", null);
        entered();

        p = passcode();
        // Forgot switches the screen to asking the answer; the PIN field is left empty.
        p.findViewById(R.id.passcode_forgot).performClick();
        ok(p, "", "red");
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
        // "blue" is accepted against the stored "Blue", so the answer is compared without regard
        // to case; the next OK then takes 5678 as the new PIN.
        ok(p, "", "blue");
        ok(p, "5678", null);
        entered();

        p = passcode();
        // The old PIN no longer opens the hidden screen.
        ok(p, "1234", null);
        assertNull(AppHost.nextStarted());
        ok(p, "5678", null);
        entered();
    }
}
