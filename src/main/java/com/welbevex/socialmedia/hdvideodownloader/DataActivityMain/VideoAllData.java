/*
 * Lists the device's videos from the media store in a RecyclerView, lets the user sort, refresh
 * and select entries, and hides selected videos by moving them into a hidden folder. Loading
 * always goes through init, which checks storage permission and then has fn_video query the media
 * store, build Model_Video entries, sort them by a saved setting and install a new shared adapter.
 * The all_video list and the static adapter are shared state: menu actions, onActivityResult and
 * the LockVideos task all take positions or objects from all_video, so they rely on the adapter
 * showing that list in the same order. Selected items go to LockVideos, which copies them off the
 * UI thread, deletes the originals and their media store rows and records the old paths in the
 * Preferenc list "oldPath". A toolbar action also opens a dialog that sends a typed stream URL to
 * VideoViewActivity.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.MoveFolder;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.MoveVideoData;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.MyApp;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.Preferenc;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.SettingPreferences;
import com.welbevex.socialmedia.hdvideodownloader.MainAdapterData.NewAllVideosAdapter;
import com.welbevex.socialmedia.hdvideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.io.FileUtils;

//AllVideos
public class VideoAllData extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shown when the query yields no videos and hidden otherwise.
     */
    TextView allvideo_text;
    /**
     * Entries currently listed, rebuilt from scratch by each fn_video or fetchAllVideos call;
     * adapter selection keys and the "arryIndex" preference are used as indexes into it.
     */
    ArrayList<Model_Video> all_video;
    RecyclerView rView_all_video;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    static final int REQUEST_PERMISSIONS = 100;
    /**
     * Static, so the LockVideos task reaches the current adapter; fn_video replaces it on every
     * load, and BottomMenuHandler treats null as nothing selected.
     */
    public static NewAllVideosAdapter newallVideosAdapter;
    /**
     * True while the adapter has a selection; each reload resets it to false.
     */
    private boolean check_selection = false;
    /**
     * Files found by the last findVideos scan started from fetchAllVideos.
     */
    public ArrayList<File> videos;
    /**
     * Holds the "oldPath" list of hidden videos' original paths.
     */
    public Preferenc preferenc;
    private SwipeRefreshLayout refresh_all_video;
    /**
     * The network stream dialog; its button handlers dismiss it through this field, so it is
     * assigned before the dialog is shown.
     */
    AlertDialog aDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allvidesssos);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_all_video));
        getSupportActionBar().setTitle("All Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created before init, so it exists before any hide task can read it.
        this.preferenc = new Preferenc(this);
        init();
    }

    /**
     * Binds views and reloads the list; refresh, hide and copy/move results call it again, and
     * each call sets a fresh layout manager and reruns the permission check and load.
     */
    private void init() {
        rView_all_video = (RecyclerView) findViewById(R.id.rAll_all_Video);
        rView_all_video.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        refresh_all_video = (SwipeRefreshLayout) findViewById(R.id.sLayout_all_video);
        refresh_all_video.setOnRefreshListener(this);
        allvideo_text = (TextView) findViewById(R.id.label_allvideo);
        // Loads only if permission is already held; otherwise loading waits for
        // onRequestPermissionsResult.
        fn_checkpermission();
        // Runs after the load attempt, so it reads the selection of the adapter just installed.
        VideoAllData.this.BottomMenuHandler();
    }

    /**
     * Either storage permission being granted is enough to load. Otherwise both are requested
     * together and the result arrives in onRequestPermissionsResult.
     */
    private void fn_checkpermission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            fn_video();
            // Stops a swipe-refresh spinner once the load has finished.
            refresh_all_video.setRefreshing(false);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Denied once before: asked again, as nothing else asks on this screen
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    /**
     * Builds a new all_video from the media store rows, installs a new adapter over it and shows
     * the empty label when no row passes the checks below.
     */
    public void fn_video() {
        String duration;
        try {
            this.all_video = new ArrayList<>();
            // "_data" is requested twice, and both the path and the thumbnail read from it. Rows
            // come newest first by date taken unless sortArrayList reorders them.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_data", "_display_name", "duration", "_size", "date_modified"}, null, null, "datetaken DESC");
            // Both indexes point at the same "_data" column, so str_thumb holds the file path.
            int column_path_index = cursor.getColumnIndexOrThrow("_data");
            int column_thum_index = cursor.getColumnIndexOrThrow("_data");
            int column_title_index = cursor.getColumnIndexOrThrow("_display_name");
            int column_duration_index = cursor.getColumnIndexOrThrow("duration");
            int column_size_index = cursor.getColumnIndexOrThrow("_size");
            int column_date_index = cursor.getColumnIndexOrThrow("date_modified");
            while (cursor.moveToNext()) {
                Model_Video video = new Model_Video();
                String name = cursor.getString(column_title_index);
                String str_size = cursor.getString(column_size_index);
                // Rows lacking a display name or a size are skipped entirely.
                if (!(name == null || str_size == null)) {
                    String str_path = cursor.getString(column_path_index);
                    // Rows whose file is gone, for example deleted outside the media store, are
                    // left out.
                    if (new File(str_path).exists()) {
                        String str_thumb = cursor.getString(column_thum_index);
                        video.setStr_path(str_path);
                        video.setStr_thumb(str_thumb);
                        video.setStr_title(cursor.getString(column_title_index));
                        if (cursor.getString(column_duration_index) != null) {
                            video.setStr_duration(cursor.getString(column_duration_index));
                        } else {
                            // Duration missing from the media store: read it from the file
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            // The stored path is parsed as a Uri, so metadata can be read only if
                            // the file is reachable at that path.
                            retriever.setDataSource(MyApp.getContext(), Uri.parse(str_path));
                            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                            // A file without a duration either, such as a partial download, counts
                            // as 0. Text that is not a number throws NumberFormatException, which
                            // fn_video passes on to its caller.
                            long timeInmillisec = duration == null ? 0 : Long.parseLong(duration);
                            video.setStr_duration("" + timeInmillisec);
                        }
                        // Size and date keep the raw column text; the size is a byte count that
                        // stringSize later parses as a long, and date_modified counts seconds.
                        video.setStr_size(cursor.getString(column_size_index));
                        video.setStr_date(cursor.getString(column_date_index));
                        this.all_video.add(video);
                    }
                }
            }
            cursor.close();
            // With no rows the label shows and no sort runs; the adapter is still replaced below,
            // so a previous list does not stay on screen.
            if (this.all_video.size() == 0) {
                this.allvideo_text.setVisibility(View.VISIBLE);
            } else {
                this.allvideo_text.setVisibility(View.GONE);
                sortArrayList(all_video);
            }
            // Replaces the shared static adapter with one built over the new list and this
            // activity.
            newallVideosAdapter = new NewAllVideosAdapter(this.getApplicationContext(), this.all_video, this);
            this.rView_all_video.setAdapter(newallVideosAdapter);
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Alternative loader that walks the whole external storage tree instead of querying the media
     * store; findVideos fills all_video and the matching files go into videos.
     */
    public void fetchAllVideos() {
        this.all_video = new ArrayList<>();
        this.videos = findVideos(Environment.getExternalStorageDirectory());
    }

    /**
     * Recurses into each non-hidden directory and collects every file whose name ends in ".mp4",
     * matched case-sensitively, so ".MP4" is not found. Each match also gets a Model_Video
     * appended to all_video as a side effect, which is why fetchAllVideos resets that list first.
     */
    public ArrayList<File> findVideos(File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        for (File singleFile : file.listFiles()) {
            // Only directories are checked for being hidden; a hidden file ending in ".mp4" inside
            // a visible directory is still listed.
            if (singleFile.isDirectory() && !singleFile.isHidden()) {
                arrayList.addAll(findVideos(singleFile));
            } else if (singleFile.getName().endsWith(".mp4")) {
                arrayList.add(singleFile);
                Model_Video video = new Model_Video();
                video.setStr_path(singleFile.getPath());
                video.setStr_title(singleFile.getName());
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getApplicationContext(), Uri.fromFile(singleFile));
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Date lastModDate = new Date(singleFile.lastModified());
                long timeInmillisec = Long.parseLong(duration);
                try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                video.setStr_duration(String.valueOf(timeInmillisec));
                // The date is stored as Date.toString text, not as a number.
                video.setStr_date(String.valueOf(lastModDate));
                // Size is stored in kilobytes by integer division, e.g. 1,500,000 bytes gives
                // "1464", while fn_video stores the media store's byte count.
                video.setStr_size(String.valueOf(singleFile.length() / 1024));
                // Only this loader fills the parent folder field.
                video.setStr_fpath(singleFile.getParent());
                this.all_video.add(video);
            }
        }
        return arrayList;
    }

    /**
     * Starts a background LockVideos task for the given entries and returns at once; an empty list
     * starts nothing.
     */
    public void HideVideos(ArrayList<Model_Video> patharraylist) {
        if (patharraylist.size() > 0) {
            new LockVideos(patharraylist).execute((Void) null);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_hide, menu);
        return true;
    }

    /**
     * Reads a flag from the "Permissioncheck" preferences, false if it was never written.
     */
    public boolean getPermissionCheck(String key) {
        return getApplicationContext().getSharedPreferences("Permissioncheck", MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Each handled case returns true; unknown items return false so the framework can handle them.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The sort entry is accepted but does nothing here.
            case R.id.action_sort_by_hide:
                break;
            case R.id.action_hide_sss:
                startActivity(new Intent(this, VideoSearchActivity.class));
                break;
            case R.id.action_hide_lock:
                // Hiding requires "isLogin" in the "checkbox" preferences; without it the user is
                // sent to set up the passcode instead.
                SharedPreferences preFs = getSharedPreferences("checkbox", MODE_PRIVATE);
                boolean isLogin = preFs.getBoolean("isLogin", false);
                if (isLogin) {
                    try {
                        if (newallVideosAdapter.getSelectedCount() >= 1) {
                            SparseBooleanArray mSelectedItemsIds = newallVideosAdapter.getSelectedIds();
                            // mPosition is sized for every stored key, including any stored as
                            // false; only the true ones are filled and used.
                            int[] mPosition = new int[mSelectedItemsIds.size()];
                            ArrayList<Model_Video> patharraylist = new ArrayList<>();
                            for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                                if (mSelectedItemsIds.valueAt(i)) {
                                    mPosition[i] = mSelectedItemsIds.keyAt(i);
                                    // Selection keys are adapter positions used directly as
                                    // indexes into all_video, so the adapter must show that list
                                    // in the same order.
                                    patharraylist.add(this.all_video.get(mPosition[i]));
                                }
                            }
                            // HideVideos only starts the task, so init below reloads the list
                            // while copying may still be running.
                            HideVideos(patharraylist);
                            newallVideosAdapter.removeSelection();
                            init();
                            // Reset after init, which also recomputed it from the new adapter.
                            this.check_selection = false;
                            Toast.makeText(getApplicationContext(), "Successfully Hide Video", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Select downloader", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception in this block is caught and only printed, and the success
                        // toast is then not shown.
                        e.printStackTrace();
                    }
                } else if (!isLogin) {
                    startActivity(new Intent(getApplicationContext(), PasscodeActivity.class));
                    Toast.makeText(getApplicationContext(), "Please Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_hide_refresh:
                init();
                this.check_selection = false;
                break;
            case R.id.action_network_stream_hide:
                // Below Android 6.0 the dialog opens directly; from 6.0 it opens only if the
                // "savepermission" flag is set, and otherwise the tap does nothing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    networkStreamVideo(getApplicationContext());
                } else if (getPermissionCheck("savepermission")) {
                    networkStreamVideo(getApplicationContext());
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * OK opens VideoViewActivity with the typed URL only if a mobile or Wi-Fi network is connected
     * and the URL passes isValidURL; otherwise a toast or a no-connection dialog appears. Every
     * outcome of OK dismisses the URL dialog.
     */
    private void networkStreamVideo(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nstream_dialog, null);
        final EditText mUrlEdit = (EditText) view.findViewById(R.id.url_edit);
        mUrlEdit.requestFocus();
        mUrlEdit.setSelection(0);
        TextView mUrlOk = (TextView) view.findViewById(R.id.url_ok);
        ((TextView) view.findViewById(R.id.url_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoAllData.this.aDialog.dismiss();
            }
        });
        mUrlOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConnectivityManager connec = (ConnectivityManager) VideoAllData.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Connected means the mobile or the Wi-Fi network reports CONNECTED; other network
                // types are not checked.
                if ((connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                        || (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                    // Surrounding spaces are trimmed before validation.
                    String videoItemurl = mUrlEdit.getText().toString().trim();
                    if (VideoAllData.isValidURL(videoItemurl)) {
                        Intent intent = new Intent(context, VideoViewActivity.class);
                        // "posss" is always 0 for a typed URL.
                        intent.putExtra("posss", 0);
                        intent.putExtra("videoItemurl", videoItemurl);
                        VideoAllData.this.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
                    }
                    // Dismisses after a valid or an invalid URL alike, so a rejected URL must be
                    // typed again.
                    VideoAllData.this.aDialog.dismiss();
                    return;
                }
                // Reached only when neither network is connected; a separate dismissible dialog
                // explains it.
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoAllData.this, R.style.MyDialogTheme);
                builder.setTitle("No Internet Connection");
                builder.setMessage("Please Turn On Internet Connection To Continue.");
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog mDialog = builder.create();
                mDialog.setCancelable(true);
                mDialog.show();
                VideoAllData.this.aDialog.dismiss();
            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        this.aDialog = builder.create();
        this.aDialog.show();
    }

    /**
     * Null or empty text is rejected here; anything else is decided by URLUtil.isValidUrl.
     */
    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return URLUtil.isValidUrl(url);
    }

    /**
     * The "Allvideos" setting picks the order: 0 title, 1 duration, 2 size, 3 date newest first.
     * Any other value keeps the media store order.
     */
    public void sortArrayList(ArrayList<Model_Video> all_video2) {
        int i = 0;
        while (i < all_video2.size()) {
            if (SettingPreferences.getAllVideos(getApplicationContext(), "Allvideos") == 0) {
                Collections.sort(all_video2, new Comparator<Model_Video>() {
                    public int compare(Model_Video v1, Model_Video v2) {
                        // String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
                        return v1.getStr_title().compareTo(v2.getStr_title());
                    }
                });
            } else if (SettingPreferences.getAllVideos(getApplicationContext(), "Allvideos") == 1) {
                Collections.sort(all_video2, stringDuration);
            } else if (SettingPreferences.getAllVideos(getApplicationContext(), "Allvideos") == 2) {
                Collections.sort(all_video2, stringSize);
            } else if (SettingPreferences.getAllVideos(getApplicationContext(), "Allvideos") == 3) {
                Collections.sort(all_video2, new Comparator<Model_Video>() {
                    public int compare(Model_Video v1, Model_Video v2) {
                        // Arguments are swapped to put the larger date first; the dates are
                        // compared as text, not as numbers.
                        return v2.getStr_date().compareTo(v1.getStr_date());
                    }
                });
            }
            i++;
        }
    }

    /**
     * Ascending by duration: both strings are parsed as ints and subtracted, e.g. "5000" against
     * "12000" gives -7000, so the 5-second video comes first. Text that is not a whole number
     * throws NumberFormatException.
     */
    public static Comparator<Model_Video> stringDuration = new Comparator<Model_Video>() {
        public int compare(Model_Video v1, Model_Video v2) {
            return Integer.parseInt(String.valueOf(v1.getStr_duration())) - Integer.parseInt(String.valueOf(v2.getStr_duration()));
        }
    };
    /**
     * Ascending by size, parsed as longs and ordered with Long.compare.
     */
    public static Comparator<Model_Video> stringSize = new Comparator<Model_Video>() {
        public int compare(Model_Video v1, Model_Video v2) {
            return Long.compare(Long.parseLong(String.valueOf(v1.getStr_size())), Long.parseLong(String.valueOf(v2.getStr_size())));
        }
    };

    /**
     * Each denied entry shows a toast and each granted entry calls fn_video, so granting both
     * permissions loads the list twice. An empty result array, as when the request is interrupted,
     * does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            for (int grantResult = 0; grantResult < grantResults.length; grantResult++) {
                if (grantResults.length <= 0 || grantResults[grantResult] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                } else {
                    fn_video();
                }
            }
        }
    }

    /**
     * Only updates check_selection; init calls it right after loading.
     */
    public void BottomMenuHandler() {
        // check_selection records whether any item is selected. onBackPressed uses it to clear the
        // selection instead of leaving.
        if (newallVideosAdapter == null || newallVideosAdapter.getSelectedCount() <= 0) {
            this.check_selection = false;
        } else {
            this.check_selection = true;
        }
    }

    /**
     * Deletes the file, then removes its media store row by matching _data, first against the
     * canonical path and, if no row matched and the absolute path differs, against the absolute
     * path. If resolving the canonical path throws, the absolute path is used and only one lookup
     * runs.
     */
    public void deleteFiles(File file) {
        String canonicalPath;
        ContentResolver resolver = getContentResolver();
        try {
            // The file is deleted before its path is resolved, and the delete result is not
            // checked.
            file.delete();
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            file.delete();
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        if (resolver.delete(uri, "_data=?", new String[]{canonicalPath}) == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
            resolver.delete(uri, "_data=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Completes a copy or move chosen elsewhere: the target folder comes from the result's "data"
     * extra, while the video's index and the copy-or-move choice come from the "checkcopymove"
     * preferences. With no folder nothing is copied or moved, but the list is still reloaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        try {
            // A null intent or missing extras throws here; the exception is printed and path stays
            // null.
            path = data.getExtras().getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences mPrefs = getSharedPreferences("checkcopymove", MODE_PRIVATE);
        int arrayIndex = mPrefs.getInt("arryIndex", 0);
        boolean ischeckFile = mPrefs.getBoolean("ischeck", false);
        // arryIndex defaults to 0 and is used directly as an index into all_video.
        String fromFilePath = this.all_video.get(arrayIndex).getStr_path();
        if (path != null) {
            // The target keeps the video's display title as its file name, e.g. folder
            // "/sdcard/Movies" and title "clip.mp4" give "/sdcard/Movies/clip.mp4".
            String toFilePath1 = path + "/" + this.all_video.get(arrayIndex).getStr_title();
            if (fromFilePath != null || path != null) {
                try {
                    // "ischeck" true means copy; false means move.
                    if (ischeckFile) {
                        MoveFolder.startCopy(false, this.all_video.get(arrayIndex), toFilePath1, getApplicationContext(), true);
                        Toast.makeText(this, "Successfully Video Copy", Toast.LENGTH_LONG).show();
                    } else if (!ischeckFile) {
                        MoveVideoData.startMove(false, this.all_video, this.all_video.get(arrayIndex), arrayIndex, toFilePath1, getApplicationContext(), true);
                        Toast.makeText(this, "Successfully Video Move", Toast.LENGTH_LONG).show();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Reloads in every case, which also resets check_selection.
        refreshAllVideos();
    }

    public void onRefresh() {
        // Stops the spinner first; init stops it again after a permitted load.
        this.refresh_all_video.setRefreshing(false);
        init();
        this.check_selection = false;
    }

    public void refreshAllVideos() {
        init();
        this.check_selection = false;
    }

    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back, so it too clears a selection before leaving.
        onBackPressed();
        return true;
    }

    public void onBackPressed() {
        // With a selection, back only clears it and the screen stays. The static flag on
        // DataHideActivity is set in both cases.
        if (this.check_selection) {
            newallVideosAdapter.removeSelection();
        } else {
            super.onBackPressed();
        }
        DataHideActivity.checkhidevideo = true;
    }

    // Copies the given videos into the hidden folder, then deletes the originals and remembers their paths
    public class LockVideos extends AsyncTask<Void, Void, Void> {
        /**
         * Replaced by the constructor's list; failed copies are removed from that same list in
         * doInBackground.
         */
        ArrayList<Model_Video> patharraylist = new ArrayList<>();
        /**
         * Created with the activity as context when the task object is constructed.
         */
        ProgressDialog progress = new ProgressDialog(VideoAllData.this);

        public LockVideos(ArrayList<Model_Video> patharraylist) {
            this.patharraylist = patharraylist;
        }

        /**
         * Shows a spinner that cannot be cancelled; onPostExecute dismisses it.
         */
        public void onPreExecute() {
            super.onPreExecute();
            this.progress.setMessage("Hidden Videos Loading...");
            this.progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progress.setIndeterminate(false);
            this.progress.setCancelable(false);
            if (this.progress != null) {
                this.progress.show();
            }
        }

        /**
         * Copies each selected file into ".MyGallery/downloader/" under external storage, keeping
         * its name, so two files with the same name end up as one. Once the last index is reached,
         * every file still in the list is deleted along with its video media store row, and the
         * original paths of the copied files are added to the stored "oldPath" list.
         */
        public Void doInBackground(Void... params) {
            ArrayList<String> arrHide = new ArrayList<>();
            // Starts from the stored list so paths hidden in earlier runs are kept.
            arrHide = VideoAllData.this.preferenc.getListString("oldPath");
            java.io.File dirs = new java.io.File(Environment.getExternalStorageDirectory() + java.io.File.separator + ".MyGallery/downloader/");
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            for (int j = 0; j < this.patharraylist.size(); j++) {
                File src = new File(this.patharraylist.get(j).getStr_path());
                File hiddenFile = new File(Environment.getExternalStorageDirectory() + java.io.File.separator + ".MyGallery/downloader/" + src.getName());
                try {
                    FileUtils.copyFile(src, hiddenFile);
                    arrHide.add(this.patharraylist.get(j).getStr_path());
                } catch (IOException e) {
                    // A failed copy is not hidden: its path is not recorded and its original is
                    // kept. j steps back with the removal, so the last index still starts the
                    // deletions below.
                    e.printStackTrace();
                    this.patharraylist.remove(j--);
                }
                // With two videos where the second copy fails, j drops from 1 to 0, the list
                // shrinks to 1, and 1 - 1 == 0 starts the deletions for the first video alone. If
                // every copy fails, the list empties, j becomes -1 and matches size - 1, so
                // nothing is deleted but "oldPath" is still saved.
                if (this.patharraylist.size() - 1 == j) {
                    for (int j1 = 0; j1 < this.patharraylist.size(); j1++) {
                        File src1 = new File(this.patharraylist.get(j1).getStr_path());
                        // The delete result is not checked; the row removal below runs either way.
                        src1.delete();
                        try {
                            // Removes the row so the media store, and so fn_video's next query,
                            // stops listing the file.
                            VideoAllData.this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{src1.getPath()});
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Saved only here, once per run, after all deletions.
                    VideoAllData.this.preferenc.putListString("oldPath", arrHide);
                }
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground; the spinner is dismissed before the list
            // changes.
            if (this.progress != null && this.progress.isShowing()) {
                this.progress.dismiss();
            }
            // all_video is changed here, on the UI thread that shows it.
            VideoAllData.this.all_video.removeAll(this.patharraylist);
            // Goes through the static field, so it notifies whichever adapter the latest load
            // installed.
            VideoAllData.newallVideosAdapter.notifyDataSetChanged();
        }
    }
}
