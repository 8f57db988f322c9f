/*
 * Robolectric tests of the library screens: the folder list, the All Videos tab, search and the
 * folder picker, each run against three videos created before every test. Helpers lay a
 * RecyclerView out at a fixed size to reach rows by adapter position, pick a row's popup menu item
 * by title, confirm the latest alert dialog, and query the MediaStore to check that deleted or
 * moved files also lost their entries. Folder rows, video rows and dialogs are read by view id and
 * compared with text built from the files' sizes and durations. Activities opened by the app are
 * taken from AppHost.nextStarted() and built from that intent.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.FolderPickerActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoAllData;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoSearchActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.SettingPreferences;
import com.welbevex.socialmedia.hdvideodownloader.stubs.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * a is Movies/Beta.mp4 (3000 B, 65000 ms), b is Movies/alpha.mp4 (1000 B, 5000 ms), c is
     * Camera/Gamma.mp4 (2000 B, 7000 ms); the expected sizes and durations in the tests follow
     * from these numbers.
     */
    private File a, b, c;

    /**
     * Runs before each test, so every test starts from the same two folders and three files.
     */
    @Before
    public void phone() throws Exception {
        AppHost.phone();
        a = AppHost.media("Movies/Beta.mp4", 3000, 65000);
        b = AppHost.media("Movies/alpha.mp4", 1000, 5000);
        c = AppHost.media("Camera/Gamma.mp4", 2000, 7000);
    }

    /** The list's row at position, laid out. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measures and lays out at an exact 1080 by 4000 so that every row is bound;
        // findViewHolderForAdapterPosition returns null for an unbound position, and reading
        // itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Opens a row's menu and picks the item with that title. */
    private static void rowMenu(View row, String title) {
        // Opens the row's popup menu and calls its listener directly with the item whose title
        // matches; if no title matches, nothing is picked and no error is raised.
        row.findViewById(R.id.video_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        AppHost.idle();
    }

    private static void yes() {
        // Presses the positive button of the latest alert dialog, the confirmation shown before a
        // delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private static int mediaRows(File file) {
        // Counts MediaStore file rows whose _data column equals the absolute path; 0 means the
        // entry went with the file.
        try (Cursor cursor = AppHost.app().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                null, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    /** The size of the file behind a content URI, as the app receiving it would ask for it. */
    private static long streamSize(Uri uri) {
        assertEquals("content", uri.getScheme());
        try (Cursor cursor = AppHost.app().getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static void assertPlays(String path) {
        // Asserts that the next started activity plays exactly that path.
        Intent play = AppHost.nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("videoItem"));
    }

    @Test
    public void foldersListOpenAFolderAndPlay() {
        MainActivity activity = AppHost.start().get();
        // sorted by name (the default mode): Camera, Movies
        assertEquals("Camera", text(row(activity, R.id.rAll_folders, 0), R.id.video_title));
        View movies = row(activity, R.id.rAll_folders, 1);
        // Movies holds Beta.mp4 and alpha.mp4, hence "2 videos".
        assertEquals("2 videos", text(movies, R.id.video_details));

        movies.performClick();
        Intent open = AppHost.nextStarted();
        assertEquals(VideoSearchActivity.class.getName(), open.getComponent().getClassName());
        // The folder's two videos are passed as a serializable list to VideoSearchActivity.
        assertEquals(2, ((ArrayList<?>) open.getSerializableExtra("searchvideoList")).size());
        VideoSearchActivity folder = Robolectric.buildActivity(VideoSearchActivity.class, open).setup().get();
        AppHost.idle();
        View first = row(folder, R.id.recycler_view, 0);
        // The path is built from the shown title, so the check holds whichever of the two comes
        // first.
        String title = text(first, R.id.video_title);
        first.performClick();
        assertPlays(AppHost.external("Movies/" + title).getAbsolutePath());
    }

    @Test
    public void foldersSelectAllInfoThenDeleteBoth() {
        MainActivity activity = AppHost.start().get();
        // Select-all shows the bottom bar, whose info button sums the selection.
        click(activity, R.id.all_select_layout_folders);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bMain_folders).getVisibility());
        click(activity, R.id.info_layout_folders);
        Dialog info = ShadowDialog.getLatestDialog();
        // 3000 + 1000 + 2000 = 6000 B, and 6000 / 1024 ≈ 5.86, shown as "5.9 KB"; the count is 3.
        assertEquals("5.9 KB", text(info.getWindow().getDecorView(), R.id.containfff_name));
        assertEquals("3 downloader(s)", text(info.getWindow().getDecorView(), R.id.totalfffsize_name));
        info.dismiss();

        click(activity, R.id.all_select_layout_folders);
        click(activity, R.id.delete_layout_folders);
        yes();
        // Each deleted file must also have lost its MediaStore row.
        for (File file : new File[]{a, b, c}) {
            assertFalse(file.exists());
            assertEquals(0, mediaRows(file));
        }
    }

    @Test
    public void folderRenameRefusesEmptyAndTakenNames() {
        MainActivity activity = AppHost.start().get();
        // Row 1 is Movies; the rename dialog opens with the current name filled in.
        rowMenu(row(activity, R.id.rAll_folders, 1), "Rename");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText name = dialog.findViewById(R.id.rename_edit);
        assertEquals("Movies", name.getText().toString());

        // A blank name is refused, and so is the name of the existing Camera folder; the file
        // stays where it was.
        name.setText(" ");
        dialog.findViewById(R.id.rename_ok).performClick();
        assertEquals("Invalid input", String.valueOf(name.getError()));
        name.setText("Camera");
        dialog.findViewById(R.id.rename_ok).performClick();
        assertEquals("File name already exists", String.valueOf(name.getError()));
        assertTrue(a.exists());

        // what the phone's retriever reads from the moved files
        AppHost.known(AppHost.external("Holiday/Beta.mp4").getAbsolutePath(), 65000);
        AppHost.known(AppHost.external("Holiday/alpha.mp4").getAbsolutePath(), 5000);
        name.setText("Holiday");
        // Holiday is accepted and the folder's files move with it.
        dialog.findViewById(R.id.rename_ok).performClick();
        AppHost.idle();
        assertFalse(a.exists());
        assertTrue(AppHost.external("Holiday/Beta.mp4").exists());
        // The list is read only after a refresh; the new folder then shows both moved files, and
        // the old path has no MediaStore row.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        AppHost.idle();
        assertEquals("Camera Holiday", SettingTest.rows(activity, R.id.rAll_folders));
        assertEquals("2 videos", text(row(activity, R.id.rAll_folders, 1), R.id.video_details));
        assertEquals(0, mediaRows(a));
    }

    private MainActivity allVideosTab() {
        MainActivity activity = AppHost.start().get();
        // linearLayoutBar2 switches to the All Videos tab.
        click(activity, R.id.linearLayoutBar2);
        return activity;
    }

    @Test
    public void allVideosSortedPlayAndShuffle() {
        // Mode 2 sorts by size: alpha (1000), Gamma (2000), Beta (3000).
        SettingPreferences.setAllVideos(AppHost.app(), "Allvideos", 2);
        MainActivity activity = allVideosTab();
        // by size: alpha (1000), Gamma (2000), Beta (3000)
        assertEquals("Gamma.mp4", text(row(activity, R.id.rAll_all_Video, 1), R.id.video_title));
        // Beta: 65000 ms reads as 01:05, and 3000 / 1024 ≈ 2.93 reads as "2.9 KB".
        assertEquals("01:05  2.9 KB", text(row(activity, R.id.rAll_all_Video, 2), R.id.video_details));

        // A row click passes its path, its position in "posss" and the whole list of three.
        row(activity, R.id.rAll_all_Video, 1).performClick();
        Intent play = AppHost.nextStarted();
        assertEquals(c.getAbsolutePath(), play.getStringExtra("videoItem"));
        assertEquals(1, play.getIntExtra("posss", -1));
        assertEquals(3, ((ArrayList<?>) play.getSerializableExtra("videoList")).size());

        // Shuffle picks its start position freely, so the test only checks that "videoItem" is the
        // list entry at "posss".
        click(activity, R.id.shuffle_play_video_all_video);
        play = AppHost.nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        ArrayList<Model_Video> list = (ArrayList<Model_Video>) play.getSerializableExtra("videoList");
        assertEquals(list.get(play.getIntExtra("posss", -1)).getStr_path(), play.getStringExtra("videoItem"));
    }

    @Test
    public void allVideosSelectShareAndDelete() {
        MainActivity activity = allVideosTab();
        // by title (default): Beta, Gamma, alpha
        row(activity, R.id.rAll_all_Video, 0).performLongClick();
        AppHost.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bMain_all_video).getVisibility());
        row(activity, R.id.rAll_all_Video, 2).performClick();
        AppHost.idle();

        click(activity, R.id.share_layout_all_video);
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // content URIs that another app is let read (a file:// URI leaving the app throws)
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(2, uris.size());
        // The sizes show the URIs follow selection order: Beta (3000), then alpha (1000).
        assertEquals(3000, streamSize(uris.get(0)));
        assertEquals(1000, streamSize(uris.get(1)));
        // Nothing else is started by the share.
        assertEquals(null, AppHost.nextStarted());

        // Beta and alpha are selected again and deleted; Gamma keeps its file and its MediaStore
        // row.
        row(activity, R.id.rAll_all_Video, 0).performLongClick();
        row(activity, R.id.rAll_all_Video, 2).performClick();
        click(activity, R.id.delete_layout_all_video);
        yes();
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertEquals(0, mediaRows(a) + mediaRows(b));
        assertEquals(1, mediaRows(c));
    }

    /** Picks Copy or Move on a row, chooses "Target" in the folder picker and hands back the result. */
    private void copyOrMove(MainActivity activity, int position, String action) {
        rowMenu(row(activity, R.id.rAll_all_Video, position), action);
        // The picker is built from the intent the activity started for a result, and its result is
        // passed back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        FolderPickerActivity picker = Robolectric.buildActivity(FolderPickerActivity.class, request.intent).setup().get();
        ListView folders = picker.findViewById(R.id.folder_picker_list);
        for (int i = 0; i < folders.getCount(); i++) {
            // The list items are folder names, matched against "Target" as strings.
            if ("Target".equals(folders.getItemAtPosition(i))) folders.performItemClick(null, i, i);
        }
        assertEquals(AppHost.external("Target").getAbsolutePath(), text(picker.getWindow().getDecorView(), R.id.folder_picker_path));
        click(picker, R.id.folder_picker_select);
        // Select finishes the picker with the chosen path as its result.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idle();
    }

    @Test
    public void allVideosCopyAndMoveThroughTheFolderPicker() {
        // Target must exist for the picker to list it; AppHost.known supplies durations for the
        // files that will be written there.
        AppHost.external("Target").mkdirs();
        AppHost.known(AppHost.external("Target/Beta.mp4").getAbsolutePath(), 65000);
        AppHost.known(AppHost.external("Target/Gamma.mp4").getAbsolutePath(), 7000);
        MainActivity activity = allVideosTab();
        // by title: Beta, Gamma, alpha
        copyOrMove(activity, 0, "Copy");
        assertTrue(AppHost.external("Target/Beta.mp4").exists());
        assertTrue(a.exists());
        assertEquals("Beta.mp4 Beta.mp4 Gamma.mp4 alpha.mp4", SettingTest.rows(activity, R.id.rAll_all_Video));

        // Row 2 is Gamma; moving it removes the file and its MediaStore row, so the row count
        // stays at four.
        copyOrMove(activity, 2, "Move");
        assertTrue(AppHost.external("Target/Gamma.mp4").exists());
        assertFalse(c.exists());
        assertEquals(0, mediaRows(c));
        assertEquals("Beta.mp4 Beta.mp4 Gamma.mp4 alpha.mp4", SettingTest.rows(activity, R.id.rAll_all_Video));
        MainActivity again = AppHost.start().get();
        // Camera is gone because its only video moved, and Target now holds the copy and Gamma.
        assertEquals("Movies Target", SettingTest.rows(again, R.id.rAll_folders));
        assertEquals("2 videos", text(row(again, R.id.rAll_folders, 1), R.id.video_details));

        // Back in the picker goes up a level, and at the top cancels
        rowMenu(row(activity, R.id.rAll_all_Video, 0), "Copy");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        FolderPickerActivity picker = Robolectric.buildActivity(FolderPickerActivity.class, request).setup().get();
        ((ListView) picker.findViewById(R.id.folder_picker_list)).performItemClick(null, 0, 0);
        picker.onBackPressed();
        assertEquals(AppHost.external("").getAbsolutePath(), text(picker.getWindow().getDecorView(), R.id.folder_picker_path));
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        // Back at the root cancels the picker.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void searchFiltersByTitleCaseInsensitively() {
        MainActivity activity = allVideosTab();
        shadowOf(activity).clickMenuItem(R.id.action_sss);
        Intent open = AppHost.nextStarted();
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class, open).setup().get();
        AppHost.idle();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        SearchView box = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();

        // "AMM" matches only Gamma.mp4 and "ALPHA" only alpha.mp4, so matching ignores case; an
        // empty query lists all three.
        box.setQuery("AMM", false);
        assertEquals(1, results.getAdapter().getItemCount());
        box.setQuery("", false);
        assertEquals(3, results.getAdapter().getItemCount());
        box.setQuery("ALPHA", false);
        assertEquals(1, results.getAdapter().getItemCount());
        row(search, R.id.recycler_view, 0).performClick();
        assertPlays(b.getAbsolutePath());
    }

    @Test
    public void aVideoWithoutDurationIsListedAtZero() throws Exception {
        // a partial download: neither the scanner nor the app's retriever reads a duration from it
        File partial = AppHost.external("Movies/partial.mp4");
        // A 500-byte file with no readable video data, registered through MediaStoreProvider.scan.
        try (RandomAccessFile out = new RandomAccessFile(partial, "rw")) {
            out.setLength(500);
        }
        MediaStoreProvider.scan(AppHost.app(), partial.getAbsolutePath());
        MainActivity activity = AppHost.start().get();
        // Movies now counts Beta, alpha and partial.
        assertEquals("3 videos", text(row(activity, R.id.rAll_folders, 1), R.id.video_details));
        click(activity, R.id.linearLayoutBar2);
        // Sorted by title, partial.mp4 comes last at row 3 and shows a zero duration with its size
        // of 500 B.
        assertEquals("00:00  500 B", text(row(activity, R.id.rAll_all_Video, 3), R.id.video_details));
        assertEquals("Beta.mp4 Gamma.mp4 alpha.mp4 partial.mp4",
                SettingTest.rows(Robolectric.buildActivity(VideoAllData.class).setup().get(), R.id.rAll_all_Video));
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void searchAsksAgainForStorageDeniedOnceThenLists() {
        // Both storage permissions are denied and marked as needing a rationale before the search
        // screen opens.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(AppHost.app()).denyPermissions(storage);
        for (String permission : storage) {
            shadowOf(AppHost.app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        // The search screen asks again with request code 100.
        assertEquals(100, shadowOf(search).getLastRequestedPermission().requestCode);
        shadowOf(AppHost.app()).grantPermissions(storage);
        // Granting and delivering the result to the same request code makes the screen load its
        // list, so a query finds Gamma.
        search.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.idle();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        SearchView box = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        box.setQuery("gamma", false);
        assertEquals(1, results.getAdapter().getItemCount());
    }
}
