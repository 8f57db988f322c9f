/*
 * Tests for VideoViewActivity, the video player, covering three things. First, how the player is
 * reached: a list row, another app's VIEW intent, or a typed stream URL. Second, how it steps
 * through the list it was given. Third, what back does with background play on or off. Helpers
 * build the same intent extras the list screens send (videoItem, videoList, posss) and read the
 * live MediaPlayer from the JZMediaManager singleton. When a test must follow a MediaPlayer that a
 * service creates, it captures it with ShadowMediaPlayer's create listener.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoAllData;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.service.SongService;
import com.welbevex.socialmedia.hdvideodownloader.VPlayView.JZMediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Each name becomes a 1000-byte, 5000-long file under Movies and a Model_Video carrying its
     * absolute path, which is the only field the player's intent extras draw on.
     */
    static ArrayList<Model_Video> videos(String... names) throws Exception {
        ArrayList<Model_Video> list = new ArrayList<>();
        for (String name : names) {
            Model_Video v = new Model_Video();
            v.setStr_path(AppHost.media("Movies/" + name, 1000, 5000).getAbsolutePath());
            list.add(v);
        }
        return list;
    }

    /**
     * Mirrors the extras a list screen sends: videoItem is the path to open, videoList the whole
     * list for next/prev, posss its index; setup runs the activity through resume so playback
     * begins.
     */
    static ActivityController<VideoViewActivity> play(ArrayList<Model_Video> list, int pos) {
        Intent i = new Intent(AppHost.app(), VideoViewActivity.class).putExtra("videoItem", list.get(pos).getStr_path())
                .putExtra("videoList", list).putExtra("posss", pos);
        ActivityController<VideoViewActivity> c = Robolectric.buildActivity(VideoViewActivity.class, i).setup();
        AppHost.idle();
        return c;
    }

    /**
     * The player reads whichever MediaPlayer the JZMediaManager singleton holds at the moment of
     * the call, so after a new item or a new activity it returns the newer player.
     */
    static MediaPlayer player() {
        return JZMediaManager.instance().jzMediaInterface.mediaPlayer;
    }

    static void assertPlays(MediaPlayer mp, String source) {
        assertEquals(DataSource.toDataSource(source), shadowOf(mp).getDataSource());
        assertTrue(mp.isPlaying());
    }

    /**
     * The title view shows the file name, for example b.mp4, while the data source holds the full
     * path.
     */
    static void assertScreen(VideoViewActivity v, String title, String source) {
        assertEquals(title, ((TextView) v.findViewById(R.id.player_title)).getText().toString());
        assertPlays(player(), source);
    }

    static void click(VideoViewActivity v, int id) {
        v.findViewById(id).performClick();
        AppHost.idle();
    }

    @Test
    public void listItemPlaysTitledAndStepsThroughList() throws Exception {
        AppHost.phone();
        ArrayList<Model_Video> list = videos("a.mp4", "b.mp4", "c.mp4");
        MainActivity main = AppHost.start().get();
        main.findViewById(R.id.linearLayoutBar2).performClick();
        AppHost.idle();
        RecyclerView rows = main.findViewById(R.id.rAll_all_Video);
        // The RecyclerView needs a measure and layout pass to create its row holders; without it
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row click is only recorded, so the player is built from that recorded intent.
        VideoViewActivity v = Robolectric.buildActivity(VideoViewActivity.class, AppHost.nextStarted()).setup().get();
        AppHost.idle();
        assertScreen(v, "b.mp4", list.get(1).getStr_path());
        // Next from b (index 1) goes to c; two prevs from c step back through b to a.
        click(v, R.id.player_next);
        assertScreen(v, "c.mp4", list.get(2).getStr_path());
        click(v, R.id.player_prev);
        click(v, R.id.player_prev);
        assertScreen(v, "a.mp4", list.get(0).getStr_path());
        // The play button toggles: the first press pauses, the second resumes a.
        click(v, R.id.player_play);
        assertFalse(player().isPlaying());
        click(v, R.id.player_play);
        // Running the clock 5100 ms, just past a's length of 5000, lets a finish so the player
        // moves on to b by itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertScreen(v, "b.mp4", list.get(1).getStr_path());
    }

    /** Another app's provider, which shares files by name only: it has no "_data" column. */
    public static class SharedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is typed as video/mp4, so the player accepts any name this provider hands
            // out.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void videoOpenedFromAnotherAppPlays() throws Exception {
        AppHost.phone();
        File f = AppHost.media("Movies/a.mp4", 1000, 5000);
        // A file Uri reaches MediaPlayer as "file://..." (which a phone's MediaPlayer reads as the path).
        AppHost.known(Uri.fromFile(f).toString(), 5000);
        AppHost.start();
        // Media-store row with id 1 in the external video table.
        Uri content = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build();
        // Without a "_data" column the path is rebuilt from the Uri's path under external storage,
        // as the player read it when its class was loaded (in an earlier test, maybe).
        Robolectric.setupContentProvider(SharedFiles.class, "com.other.files");
        Uri shared = Uri.parse("content://com.other.files/external_files/Movies/a.mp4");
        // The player looks for this path when the provider gives no file column, so the file is
        // created and registered with AppHost.known to give the player something to open.
        File rebuilt = new File(VideoViewActivity.EXTERNAL_PUBLIC_DIRECTORY, "Movies/a.mp4");
        rebuilt.getParentFile().mkdirs();
        rebuilt.createNewFile();
        AppHost.known(rebuilt.getPath(), 5000);
        for (Uri uri : new Uri[]{Uri.fromFile(f), content, shared}) {
            Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*");
            ComponentName target = AppHost.app().getPackageManager().resolveActivity(i, 0).getComponentInfo().getComponentName();
            assertEquals(VideoViewActivity.class.getName(), target.getClassName());
            VideoViewActivity v = Robolectric.buildActivity(VideoViewActivity.class, i.setComponent(target)).setup().get();
            AppHost.idle();
            assertEquals("a.mp4", ((TextView) v.findViewById(R.id.player_title)).getText().toString());
            assertTrue(player().isPlaying());
        }
    }

    /**
     * The stream item lives in the drawer's header view, not in the activity's own tree.
     */
    static void streamDialog(MainActivity main, String url) {
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.lll_nStream).performClick();
        AppHost.idle();
        typeUrl(url);
    }

    /** Types the URL into the stream dialog just shown and presses OK. */
    static void typeUrl(String url) {
        // The dialog is the last one shown, so this must run right after whatever opened it.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.url_edit)).setText(url);
        d.findViewById(R.id.url_ok).performClick();
        AppHost.idle();
    }

    @Test
    public void networkStreamUrlPlays() {
        AppHost.phone();
        String url = "http://127.0.0.1/v/clip.mp4";
        // The URL is registered with AppHost.known, as the file sources are, so the player can
        // open it.
        AppHost.known(url, 5000);
        MainActivity main = AppHost.start().get();
        streamDialog(main, url);
        Intent started = AppHost.nextStarted();
        // A stream travels in its own extra, videoItemurl, not in videoItem.
        assertEquals(url, started.getStringExtra("videoItemurl"));
        VideoViewActivity v = Robolectric.buildActivity(VideoViewActivity.class, started).setup().get();
        AppHost.idle();
        // The title is the URL's last path segment.
        assertScreen(v, "clip.mp4", url);
    }

    @Test
    public void networkStreamPlaysOnAWifiOnlyDevice() {
        AppHost.phone();
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is absent and only Wi-Fi is connected; every entry point must still accept the
        // URL.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String url = "http://127.0.0.1/v/clip.mp4";
        MainActivity main = AppHost.start().get();
        while (AppHost.nextStarted() != null) ;
        // the drawer's stream item, the Folders and All Videos tabs' menus, the All Videos screen's menu
        streamDialog(main, url);
        assertEquals(url, AppHost.nextStarted().getStringExtra("videoItemurl"));
        // The main screen's options menu, first on the Folders tab and then on the All Videos tab,
        // offers the same action_network_stream item.
        shadowOf(main).clickMenuItem(R.id.action_network_stream);
        typeUrl(url);
        assertEquals(url, AppHost.nextStarted().getStringExtra("videoItemurl"));
        main.findViewById(R.id.linearLayoutBar2).performClick();
        AppHost.idle();
        shadowOf(main).clickMenuItem(R.id.action_network_stream);
        typeUrl(url);
        assertEquals(url, AppHost.nextStarted().getStringExtra("videoItemurl"));
        // The All Videos screen uses a different item id, action_network_stream_hide, for the same
        // dialog.
        VideoAllData all = Robolectric.buildActivity(VideoAllData.class).setup().get();
        shadowOf(all).clickMenuItem(R.id.action_network_stream_hide);
        typeUrl(url);
        assertEquals(url, AppHost.nextStarted().getStringExtra("videoItemurl"));
    }

    @Test
    public void networkStreamRefusesBadUrlAndNoConnection() {
        AppHost.phone();
        MainActivity main = AppHost.start().get();
        streamDialog(main, "not a url");
        // A string that is not a URL is refused with a toast before any network check, and nothing
        // is started.
        assertEquals("Video Url Is InValid.", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());

        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both mobile and Wi-Fi disconnected, a valid URL gets a No Internet Connection
        // dialog instead.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        streamDialog(main, "http://127.0.0.1/v/clip.mp4");
        assertEquals("No Internet Connection", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void backWithBackgroundPlayHandsOverToService() throws Exception {
        AppHost.phone();
        ArrayList<Model_Video> list = videos("a.mp4", "b.mp4");
        // Background play is read from the checkbgplayer flag, the same one the settings screen
        // toggles.
        AppHost.app().getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("checkbgplayer", true).commit();
        AppHost.start();
        final MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> created[0] = mp);

        VideoViewActivity v = play(list, 1).get();
        // Running the clock 1500 ms moves the playback position to at least 1500, so the hand-over
        // below carries a nonzero position.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        int position = player().getCurrentPosition();
        assertTrue(position >= 1500);
        // With the flag on, back finishes the player and starts SongService with START_FROM set to
        // the position reached.
        v.onBackPressed();
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(SongService.class.getName(), service.getComponent().getClassName());
        assertEquals(position, service.getIntExtra("START_FROM", -1));
        assertTrue(v.isFinishing());

        // The recorded start is only a request; building and starting the service here makes it
        // create its own MediaPlayer.
        Robolectric.buildService(SongService.class, service).create().startCommand(0, 1);
        AppHost.idle();
        assertPlays(created[0], list.get(1).getStr_path());
        // The service must resume the same item at the same position, not start from zero.
        assertEquals(position, created[0].getCurrentPosition());
        // Kept because created[0] is overwritten by every new MediaPlayer, including the next
        // video's.
        MediaPlayer background = created[0];

        // The service now runs: leaving the player at another item tells it to change item.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(AppHost.app(), SongService.class);
        // Making ActivityManager list SongService as running is what makes the player treat the
        // service as already active.
        shadowOf((ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        v = play(list, 0).get();
        MediaPlayer video = player();
        // Leaving at item 0 must not start the service again; the old background player and this
        // video's player both end, and the newest player plays a.mp4.
        v.onBackPressed();
        AppHost.idle();
        assertNull(shadowOf(AppHost.app()).getNextStartedService());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(background).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(video).getState());
        assertPlays(created[0], list.get(0).getStr_path());
    }

    @Test
    public void leavingWithoutBackgroundPlayPausesAndReleases() throws Exception {
        AppHost.phone();
        ArrayList<Model_Video> list = videos("a.mp4");
        AppHost.start();
        ActivityController<VideoViewActivity> c = play(list, 0);
        MediaPlayer mp = player();
        c.get().onBackPressed();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
        c.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        assertNull(shadowOf(AppHost.app()).getNextStartedService());
    }
}
