/*
 * Tests for the WhatsApp status list, shown both as the main screen's fourth tab and as the status
 * saver screen. Status files are placed in the two status folders, together with a picture that
 * must not be listed, and then the tab is opened. Tests select rows with a long click and check
 * the static selection flags on WhatsappStatus. They also check the save action, which copies
 * files into MainActivity.RootDirectoryVD, and what back does while a selection is active.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.WSDownload;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.WhatsappStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    /**
     * Set by statusTab only when statuses are added; later tests compare against b's path.
     */
    File a, b;

    /** Two status videos (one in each WhatsApp folder) and a picture status, then the Status tab. */
    private MainActivity statusTab(boolean withStatuses) throws Exception {
        AppHost.phone();
        if (withStatuses) {
            a = AppHost.media("WhatsApp/Media/.Statuses/a.mp4", 100, 3000);
            // The second folder and the upper-case .MP4 extension check that both locations are
            // searched and that the extension match ignores case.
            b = AppHost.media("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/b.MP4", 200, 3000);
            // The picture must be skipped, which keeps every list at two videos.
            AppHost.media("WhatsApp/Media/.Statuses/c.jpg", 50, 0);
        }
        MainActivity m = AppHost.start().get();
        m.findViewById(R.id.linearLayoutBar4).performClick();
        AppHost.idle();
        return m;
    }

    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.rAll_status);
        // Zero for both specs is UNSPECIFIED, so the list sizes to its content before being laid
        // out at 480 by 800.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            t.add(((TextView) rv.getChildAt(i).findViewById(R.id.video_title)).getText().toString());
        }
        return t;
    }

    private static Intent started(Class<?> cls) {
        Intent i;
        // Skips and discards every other recorded intent until one targets cls; if none does, the
        // queue is drained and the test fails.
        while ((i = AppHost.nextStarted()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    @Test
    public void statusTabAndDrawerScreenListBothStatusVideos() throws Exception {
        MainActivity m = statusTab(true);
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WhatsappStatus);
        List<String> tab = titles(list(m.findViewById(R.id.content_frame)));
        assertEquals(2, tab.size());
        assertTrue(tab.contains("a.mp4") && tab.contains("b.MP4"));

        m.findViewById(R.id.lll_wp_status_downloader).performClick();
        AppHost.idle();
        // The status saver screen is built from its recorded intent, as the drawer click only
        // requests it.
        WSDownload ws = Robolectric.buildActivity(WSDownload.class, started(WSDownload.class)).setup().get();
        AppHost.idle();
        assertEquals("Status Saver", ((Toolbar) ws.findViewById(R.id.toolbar_wsdownload)).getTitle());
        RecyclerView rv = list(ws.findViewById(R.id.status_frame));
        // The same titles in the same order as the tab, so both screens list alike.
        assertEquals(tab, titles(rv));

        // Back clears a selection first, then leaves.
        rv.getChildAt(0).performLongClick();
        // The flag is static on WhatsappStatus, so it is shared between the tab and this screen.
        assertTrue(WhatsappStatus.check_selection);
        // While a selection is active, the first back only clears it and the screen stays open;
        // the second back finishes.
        ws.onBackPressed();
        assertFalse(WhatsappStatus.check_selection);
        assertFalse(ws.isFinishing());
        ws.onBackPressed();
        assertTrue(ws.isFinishing());
    }

    @Test
    public void saveCopiesSelectedIntoDownloadsAndBackClearsSelection() throws Exception {
        MainActivity m = statusTab(true);
        RecyclerView rv = list(m.findViewById(R.id.content_frame));
        // Rows are found by title because the test does not assume a list order.
        int row = titles(rv).indexOf("a.mp4");
        rv.getChildAt(row).performLongClick();
        View bar = m.findViewById(R.id.bMain_status);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Save copies the selected file into RootDirectoryVD under its own name.
        m.findViewById(R.id.save_layout_status).performClick();

        File copy = new File(MainActivity.RootDirectoryVD, "a.mp4");
        assertTrue(copy.exists());
        // 100 bytes is the size a.mp4 was created with, so the copy is whole.
        assertEquals(100, copy.length());
        // Exactly one path is scanned, the copy itself, so the saved file becomes visible to media
        // queries.
        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
        assertEquals("Saved to " + MainActivity.RootDirectoryVD.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // A finished save clears the selection and hides the action bar.
        assertFalse(WhatsappStatus.check_selection);
        assertEquals(View.GONE, bar.getVisibility());

        rv.getChildAt(row).performLongClick();
        assertTrue(WhatsappStatus.check_selection);
        // On the main screen too, back with a selection clears it and leaves the activity running.
        m.onBackPressed();
        AppHost.idle();
        assertFalse(WhatsappStatus.check_selection);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(m.isFinishing());
    }

    @Test
    public void tapPlaysTheStatusVideo() throws Exception {
        MainActivity m = statusTab(true);
        RecyclerView rv = list(m.findViewById(R.id.content_frame));
        int row = titles(rv).indexOf("b.MP4");
        // A tap plays instead of selecting: the extras carry b's path, its row as posss, and the
        // list of the two videos without the picture.
        rv.getChildAt(row).performClick();
        Intent play = started(VideoViewActivity.class);
        assertEquals(b.getAbsolutePath(), play.getStringExtra("videoItem"));
        assertEquals(row, play.getIntExtra("posss", -1));
        assertEquals(2, ((ArrayList<?>) play.getSerializableExtra("videoList")).size());
        // This flag is set to true on the tap, marking that the player was opened from a status.
        assertTrue(WhatsappStatus.check_whtsapp_video);
    }

    @Test
    public void noStatusesSaysSo() throws Exception {
        // No files are placed, so the label shows and the adapter is empty.
        MainActivity m = statusTab(false);
        TextView label = m.findViewById(R.id.label_status);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("No status videos found", label.getText().toString());
        assertEquals(0, list(m.findViewById(R.id.content_frame)).getAdapter().getItemCount());
    }
}
