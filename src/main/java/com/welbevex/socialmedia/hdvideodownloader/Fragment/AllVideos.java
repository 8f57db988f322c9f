/*
 * Lists the device's videos from MediaStore in a RecyclerView, sorted by a stored setting, and
 * lets the user select rows to hide, share or delete, play them shuffled, stream a URL, or open
 * other screens from the options menu. onCreateView saves the root view and calls init. init binds
 * the views and calls fn_checkpermission, which either asks for storage permissions or calls
 * fn_video; fn_video queries, filters, sorts and installs a new adapter. If permissions are
 * requested, onRequestPermissionsResult calls fn_video instead. Hiding runs in the LockVideos
 * AsyncTask, which copies files into a dot-prefixed folder and records the original paths in
 * Preferenc under "oldPath". Swipe refresh, several menu actions, hiding and onActivityResult all
 * rerun init on the saved root view.
 */
package com.welbevex.socialmedia.hdvideodownloader.Fragment;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.MoveFolder;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.MoveVideoData;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.PasscodeActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SettingActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoSearchActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.Preferenc;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.SettingPreferences;
import com.welbevex.socialmedia.hdvideodownloader.MainAdapterData.AllVideosAdapter;
import com.welbevex.socialmedia.hdvideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class AllVideos extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced on every fn_video call, and read at click time by BottomMenuHandler and each
     * bottom-bar handler, so those always act on the latest load.
     */
    public static AllVideosAdapter allVideosAdapter;

    RecyclerView rView_all_video;
    /**
     * Adapter selection positions are used directly as indexes into this list by the hide, delete
     * and share handlers.
     */
    ArrayList<Model_Video> all_video;

    private SwipeRefreshLayout refresh_all_video;


    LinearLayout all_select_layout, hide_layout, share_layout, delete_layout, shuffle_video_play;
    TextView allvideo_text;


    LinearLayout bottom_main_layout;

    /**
     * Set to true only by BottomMenuHandler while the adapter holds a selection; cleared again by
     * each refresh.
     */
    public static boolean check_selection = false;

    /**
     * The root view is kept so onRefresh and refreshAllVideos can rerun init without inflating the
     * layout again.
     */
    View nView;

    /**
     * Kept in a field so the OK and Cancel listeners, which are built before the dialog is
     * created, can dismiss it.
     */
    AlertDialog aDialog = null;


    /**
     * Sent with the storage request and matched in onRequestPermissionsResult.
     */
    static final int REQUEST_PERMISSIONS = 100;



    /**
     * Ascending by size. getStr_size must hold a decimal integer string, or parseLong throws. For
     * sizes "300" and "120", the 120 entry sorts first.
     */
    public static Comparator<Model_Video> stringSize = new Comparator<Model_Video>() {
        public int compare(Model_Video s1, Model_Video s2) {

            return Long.compare(Long.parseLong(String.valueOf(s1.getStr_size())),
                    Long.parseLong(String.valueOf(s2.getStr_size())));
        }
    };

    /**
     * Ascending by duration in milliseconds. Both values must parse as int or parseInt throws. For
     * "9000" and "4000", the 4000 entry comes first.
     */
    public static Comparator<Model_Video> stringDuration = new Comparator<Model_Video>() {
        public int compare(Model_Video s1, Model_Video s2) {

            return Integer.parseInt(String.valueOf(s1.getStr_duration()))
                    - Integer.parseInt(String.valueOf(s2.getStr_duration()));
        }
    };
    /**
     * Holds the string list "oldPath" that LockVideos reads and extends. It is created in
     * onCreateView, before any hide task can run.
     */
    public Preferenc preferenc;

    /**
     * Assigned only by fetchAllVideos.
     */
    public ArrayList<File> videos;


    /**
     * setHasOptionsMenu lets onCreateOptionsMenu and onOptionsItemSelected receive the menu.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_allvideos, container, false);


        setHasOptionsMenu(true);

        nView = view;

        preferenc = new Preferenc(getContext());
        init(view);


        return view;
    }

    /**
     * Runs again on every refresh, so it rebinds every listener and reloads the list each time.
     * The shuffle button starts hidden; fn_video shows it only when at least two videos load.
     */
    private void init(View view) {
        rView_all_video = view.findViewById(R.id.rAll_all_Video);
        rView_all_video.setLayoutManager(new LinearLayoutManager(getContext()));
        refresh_all_video = view.findViewById(R.id.sLayout_all_video);
        refresh_all_video.setOnRefreshListener(this);

        allvideo_text = view.findViewById(R.id.label_allvideo);

        bottom_main_layout = view.findViewById(R.id.bMain_all_video);
        all_select_layout = view.findViewById(R.id.all_select_layout_all_video);
        hide_layout = view.findViewById(R.id.hide_layout_all_video);
        share_layout = view.findViewById(R.id.share_layout_all_video);
        delete_layout = view.findViewById(R.id.delete_layout_all_video);
        shuffle_video_play = view.findViewById(R.id.shuffle_play_video_all_video);

        shuffle_video_play.setVisibility(View.GONE);


        // Runs before BottomMenuHandler, so the bar state is computed against the freshly built
        // adapter, which has no selection.
        fn_checkpermission();


        // These handlers read allVideosAdapter and all_video when clicked, not when bound, so they
        // see whatever the last load produced.
        onBottomMenuClickEvent();
        BottomMenuHandler();


    }


    /**
     * The request path is taken only when both permissions are missing; if either one is granted,
     * the list loads at once. When a rationale should be shown for both, nothing is requested or
     * loaded. When a request is made, loading waits for onRequestPermissionsResult.
     */
    private void fn_checkpermission() {
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) && (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))) {

            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            fn_video();

            // Stops the swipe spinner once the synchronous load has finished.
            refresh_all_video.setRefreshing(false);

        }
    }

    /**
     * Builds a new list on each call. Rows come newest first by DATE_TAKEN. A row is kept only if
     * it has a name and a size and its file still exists on disk. The list is then sorted, a new
     * adapter is installed, and the shuffle listener is bound.
     */
    public void fn_video() {
        all_video = new ArrayList<>();

        String column[] = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED};
        String orderby = MediaStore.Video.Media.DATE_TAKEN + " DESC";


        Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, column, null, null, orderby);

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        // Resolves to the same DATA column as column_index_data, so each model's thumb is the same
        // string as its path.
        int column_index_thumb = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int column_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int column_size = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        int column_date = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

        while (cursor.moveToNext()) {

            String str_name = cursor.getString(column_name);
            String str_size = cursor.getString(column_size);

            // Rows without a size are skipped; stringSize later parses this value and would throw
            // on null.
            if (str_name != null && str_size != null) {
                String path = cursor.getString(column_index_data);

                // MediaStore can still list files that have since been removed; only files present
                // on disk are shown.
                if (new File(path).exists()) {

                    Model_Video model = new Model_Video();
                    model.setStr_path(path);
                    model.setStr_thumb(cursor.getString(column_index_thumb));
                    model.setStr_title(cursor.getString(column_name));

                    // The store's duration is in milliseconds. When it is null, the duration is
                    // read from the file itself with MediaMetadataRetriever.
                    if (cursor.getString(column_duration) != null) {
                        model.setStr_duration(cursor.getString(column_duration));
                    } else {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(getContext(), Uri.parse(path));
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                        // A file without a duration either, such as a partial download, counts as 0.
                        long timeInmillisec = duration == null ? 0 : Long.parseLong(duration);
                        model.setStr_duration(timeInmillisec + "");

                    }

                    // Size is the store's byte count as text, and the date is the DATE_MODIFIED
                    // value as text, both in the form the comparators in sortArrayList expect.
                    model.setStr_size(cursor.getString(column_size));
                    model.setStr_date(cursor.getString(column_date));
                    all_video.add(model);
                }
            }
        }
        cursor.close();

        // With 0 videos the empty label is shown. With 1, only the shuffle button is hidden and
        // the list is not sorted. With 2 or more, the label is hidden, shuffle is shown and the
        // list is sorted.
        if (all_video.size() == 0) {
            allvideo_text.setVisibility(View.VISIBLE);
            shuffle_video_play.setVisibility(View.GONE);

        } else if (all_video.size() == 1) {
            shuffle_video_play.setVisibility(View.GONE);

        } else {
            allvideo_text.setVisibility(View.GONE);
            shuffle_video_play.setVisibility(View.VISIBLE);

            sortArrayList(all_video);

        }


        // A fresh adapter starts with no selection and replaces the static field the click
        // handlers read.
        allVideosAdapter = new AllVideosAdapter(getActivity(), all_video, AllVideos.this);
        rView_all_video.setAdapter(allVideosAdapter);

        shuffle_video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The shuffle happens in place on all_video. position is drawn from [0, size), so for
                // 5 videos it is 0 to 4.
                Collections.shuffle(all_video);

                // With 5 videos, Math.random() returning 0.73 gives (int) 3.65 = 3.
                int max = all_video.size();
                int position = (int) (Math.random() * max);


                // Commits "shufflevideoplay" = true to the "PROJECT_NAME" preferences before the
                // player activity starts.
                setShuffleVideoPlay("shufflevideoplay", true);


                Intent videoIntent = new Intent(getContext(), VideoViewActivity.class);

                // The whole shuffled list goes as a Serializable extra, so every Model_Video must
                // be serializable for the intent to be delivered.
                videoIntent.putExtra("videoItem", all_video.get(position).getStr_path());
                videoIntent.putExtra("videoList", all_video);
                videoIntent.putExtra("posss", position);


                getActivity().startActivity(videoIntent);

            }
        });

    }


    /**
     * Builds the list by walking external storage instead of querying MediaStore. It fills
     * all_video through findVideos, keeps the File list in videos, and installs no adapter.
     */
    public void fetchAllVideos() {
        all_video = new ArrayList<>();
        videos = findVideos(Environment.getExternalStorageDirectory());
    }



    /**
     * Depth-first walk. Non-hidden directories are recursed into. Every other entry, including
     * hidden directories, is kept only if its name ends in ".mp4", which is a case-sensitive
     * match. Each match is added both to the returned list and, as a model, to all_video.
     */
    public ArrayList<File> findVideos(File file) {
        ArrayList<File> arrayList = new ArrayList<>();

        for (File singleFile : file.listFiles()) {

            if (singleFile.isDirectory() && !singleFile.isHidden()) {
                arrayList.addAll(findVideos(singleFile));
            } else {
                if (singleFile.getName().endsWith(".mp4")) {
                    arrayList.add(singleFile);

                    Model_Video model = new Model_Video();
                    model.setStr_path(singleFile.getPath());

                    model.setStr_title(singleFile.getName());


                    //check video duration
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(getContext(), Uri.fromFile(singleFile));
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    Date d = new Date(singleFile.lastModified());


                    // The duration comes from a MediaStore lookup on the path, and is 0 when no
                    // row is found.
                    model.setStr_duration(String.valueOf(checkVideoDurationValidation(getContext(), Uri.parse(singleFile.getPath()))));
                    model.setStr_date(String.valueOf(d));
                    // Size here is in KiB: 2,097,152 bytes gives "2048", unlike the byte counts
                    // fn_video stores. The date is Date.toString text, not epoch seconds.
                    model.setStr_size(String.valueOf(singleFile.length() / 1024));


                    model.setStr_fpath(singleFile.getParent());

                    all_video.add(model);

                }
            }
        }
        return arrayList;
    }


    /**
     * Queries the given URI for the DURATION column and returns the first row's value. It returns
     * 0 when the cursor is null or empty.
     */
    public long checkVideoDurationValidation(Context context,
                                             Uri chosenVideoUri) {
        Cursor myCursor = MediaStore.Video.query(context.getContentResolver(),
                chosenVideoUri, new String[]{MediaStore.Video.VideoColumns.DURATION});
        if (myCursor != null && myCursor.moveToFirst()) {

            long duration = myCursor
                    .getLong(myCursor
                            .getColumnIndex(MediaStore.Video.VideoColumns.DURATION));

            myCursor.close();
            return duration;

        }
        return 0;
    }

    /**
     * commit writes synchronously, so the flag is stored before the next activity starts and reads
     * it.
     */
    public void setShuffleVideoPlay(String key, boolean value) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * An empty selection starts no task.
     */
    public void HideVideos(ArrayList<Model_Video> pathArray) {

        if (pathArray.size() > 0) {

            LockVideos lockVideos = new LockVideos(pathArray);
            lockVideos.execute((Void) null);
        }
    }

    /**
     * Copies each chosen video into .MyGallery/downloader under external storage. Once the last
     * index is reached, it deletes the originals and their MediaStore rows and saves the original
     * paths. doInBackground runs off the main thread; onPreExecute and onPostExecute run on it.
     */
    public class LockVideos extends AsyncTask<Void, Void, Void> {

        /**
         * The constructor replaces this with the caller's list, which is then changed in place
         * when a copy fails.
         */
        ArrayList<Model_Video> patharraylist = new ArrayList<>();

        /**
         * Built when the task is constructed, which happens on the main thread in HideVideos.
         */
        ProgressDialog progress = new ProgressDialog(getActivity());

        public LockVideos(ArrayList<Model_Video> arrayList) {
            this.patharraylist = arrayList;

        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.setMessage("Hidden Videos Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            if (progress != null) {
                progress.show();
            }

        }

        @Override
        public Void doInBackground(Void... voids) {

            ArrayList<String> imagePaths = new ArrayList<>();

            // Starts from the stored list, so paths hidden earlier are kept and new ones are
            // appended.
            imagePaths = preferenc.getListString("oldPath");

            // The leading dot makes the folder hidden under the File.isHidden rule that findVideos
            // uses to skip directories.
            File myCache = new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/downloader/");

            myCache.mkdirs();

            for (int i = 0; i < patharraylist.size(); i++) {

                File p = new File(patharraylist.get(i).getStr_path());


                // Only the file name is kept in the target path; the original location is recorded
                // through the oldPath list instead.
                File myNewFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/downloader/" + p.getName());


                try {
                    // A path is added to imagePaths only after its copy succeeds.
                    FileUtils.copyFile(p, myNewFile);
                    imagePaths.add(patharraylist.get(i).getStr_path());
                } catch (IOException e) {
                    e.printStackTrace();
                    // Not copied, so not hidden: the original stays where it is and in the list.
                    // i steps back with the removal, so the last index still starts the deletions.
                    patharraylist.remove(i--);
                }

                // once the last file is copied, remove all originals
                if ((patharraylist.size() - 1) == i) {
                    // Deletes each remaining original and its MediaStore row matched by DATA. A
                    // failed store delete is printed, and the loop moves on to the next file.
                    for (int z = 0; z < patharraylist.size(); z++) {

                        File oo = new File(patharraylist.get(z).getStr_path());
                        oo.delete();


                        try {
                            getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{oo.getPath()});

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // The list is saved once, after all deletions in this pass.
                    preferenc.putListString("oldPath", imagePaths);
                }

            }


            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            // onPostExecute runs on the main thread, where the list may change and the adapter
            // must be notified.
            all_video.removeAll(patharraylist);
            // The models come from all_video itself, so removeAll matches them even by object
            // identity.
            allVideosAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The items of main_menu are handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * From API 23 on, each item first checks the "savepermission" flag through getPermissionCheck;
     * below API 23 it runs directly. Sort only shows the permission toast, and network stream
     * shows no toast when the flag is off. Unmatched ids return false, so the host can handle
     * them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.action_refresh:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    refreshAllVideos();
                } else {
                    if (getPermissionCheck("savepermission")) {
                        refreshAllVideos();
                    } else {
                        Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.action_sort_by:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {


                } else {
                    if (getPermissionCheck("savepermission")) {
                    } else {
                        Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.action_network_stream:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    networkStreamVideo(getContext());
                } else {
                    if (getPermissionCheck("savepermission")) {
                        networkStreamVideo(getContext());
                    }
                }
                return true;
            case R.id.action_lock:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Commits "changepass" = false to "MyPrefsFile" before opening
                    // PasscodeActivity.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("changepass", false);
                    editor.commit();
                    startActivity(new Intent(getActivity(), PasscodeActivity.class));
                } else {
                    if (getPermissionCheck("savepermission")) {
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("changepass", false);
                        editor.commit();
                        startActivity(new Intent(getActivity(), PasscodeActivity.class));
                    } else {
                        Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.action_settings:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    if (getPermissionCheck("savepermission")) {
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                    } else {
                        Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.action_sss:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getActivity(), VideoSearchActivity.class));
                } else {
                    if (getPermissionCheck("savepermission")) {
                        startActivity(new Intent(getActivity(), VideoSearchActivity.class));
                    } else {
                        Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Builds a dialog with a URL field. OK first checks connectivity, then validates the URL and
     * opens VideoViewActivity with "videoItemurl" and position 0. aDialog is assigned just before
     * show, so it is set by the time either listener can run.
     */
    private void networkStreamVideo(final Context context) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.nstream_dialog, null);
        final EditText urlEdit = (EditText) view.findViewById(R.id.url_edit);
        urlEdit.requestFocus();
        urlEdit.setSelection(0);

        TextView url_ok = (TextView) view.findViewById(R.id.url_ok);
        TextView url_cancel = (TextView) view.findViewById(R.id.url_cancel);

        url_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
            }
        });

        url_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                // The URL is only opened when mobile or Wi-Fi is connected.
                if ((cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED)
                        && (cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyDialogTheme);
                    dialog.setTitle("No Internet Connection");
                    dialog.setMessage("Please Turn On Internet Connection To Continue.");
                    dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = dialog.create();
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                    // Also closes the URL dialog, leaving only the no-connection alert on screen.
                    aDialog.dismiss();
                } else {
                    String videoItem = urlEdit.getText().toString().trim();

                        if (isValidURL(videoItem)) {
                            Intent videoIntent = new Intent(context, VideoViewActivity.class);
                            videoIntent.putExtra("posss", 0);
                            videoIntent.putExtra("videoItemurl", videoItem);

                            getActivity().startActivity(videoIntent);
                        } else {
                            Toast.makeText(context, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
                        }

                    aDialog.dismiss();
                }
            }
        });

        dialog.setView(view);
        dialog.setCancelable(true);
        aDialog = dialog.create();
        aDialog.show();

    }

    /**
     * Null or empty input returns false before URLUtil is called. URLUtil.isValidUrl only checks
     * for a recognized scheme prefix, not whether the host exists.
     */
    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return URLUtil.isValidUrl(url);
    }

    /**
     * Reads the "Allvideos" mode from SettingPreferences. 0 sorts by title, 1 by duration
     * ascending, 2 by size ascending, and 3 by date descending. Any other value leaves the query
     * order unchanged. The setting is read anew on each pass of the loop.
     */
    public void sortArrayList(ArrayList<Model_Video> arrayList){

        for (int i = 0; i < arrayList.size(); i++) {

            if (SettingPreferences.getAllVideos(getContext(), "Allvideos") == 0) {
                Collections.sort(arrayList, new Comparator<Model_Video>() {
                    public int compare(Model_Video videoInfo1, Model_Video videoInfo2) {

                        // Titles use case-sensitive String.compareTo, so "Zoo" sorts before
                        // "apple". A pair where either title is null compares as equal.
                        if (videoInfo1.getStr_title() != null && videoInfo2.getStr_title() != null) {
                            return videoInfo1.getStr_title().compareTo(videoInfo2.getStr_title());
                        } else {
                            return 0;
                        }
                    }
                });
            } else if (SettingPreferences.getAllVideos(getContext(), "Allvideos") == 1) {

                Collections.sort(arrayList, stringDuration);
            } else if (SettingPreferences.getAllVideos(getContext(), "Allvideos") == 2) {

                Collections.sort(arrayList, stringSize);
            } else if (SettingPreferences.getAllVideos(getContext(), "Allvideos") == 3) {
                Collections.sort(arrayList, new Comparator<Model_Video>() {
                    public int compare(Model_Video videoInfo1, Model_Video videoInfo2) {

                        // Dates are compared as text in descending order, not as numbers.
                        return videoInfo2.getStr_date().compareTo(videoInfo1.getStr_date());
                    }
                });
            }
        }

    }

    /**
     * Acts on each entry of grantResults. fn_video runs once for every granted entry and rebuilds
     * the list from scratch each time. Every denied entry shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    fn_video();
                } else {
                    Toast.makeText(getContext(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Shows the bottom bar and sets check_selection only while something is selected. A null
     * adapter, before the first load, counts as no selection.
     */
    public void BottomMenuHandler() {
        if (allVideosAdapter != null && allVideosAdapter.getSelectedCount() > 0) {
            bottom_main_layout.setVisibility(View.VISIBLE);

            check_selection = true;
        } else {
            check_selection = false;
            bottom_main_layout.setVisibility(View.GONE);

        }
    }

    /**
     * Binds the bottom-bar handlers: select all, hide, delete and share.
     */
    public void onBottomMenuClickEvent() {
        all_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works as a toggle. If every row is already selected, all selections are cleared;
                // otherwise each index 0..size-1 is selected.
                if (allVideosAdapter.getSelectedCount() == all_video.size()) {
                    allVideosAdapter.removeSelection();
                } else {
                    for (int i = 0; i < all_video.size(); i++) {
                        allVideosAdapter.selectView(i, true);
                        boolean all = allVideosAdapter.getSelectedCount() > 0;
                        // The bar becomes visible after the first selectView call makes the count
                        // positive.
                        if (all && bottom_main_layout.getVisibility() == View.GONE) {

                            bottom_main_layout.setVisibility(View.VISIBLE);


                        } else if (!all && bottom_main_layout.getVisibility() == View.VISIBLE) {

                            bottom_main_layout.setVisibility(View.GONE);

                        }
                    }
                }
            }
        });

        hide_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding needs "isLogin" in the "checkbox" preferences. If it is false,
                // PasscodeActivity is opened so a PIN can be set.
                SharedPreferences mPrefs = getActivity().getSharedPreferences("checkbox", Context.MODE_PRIVATE);
                Boolean savecheck = mPrefs.getBoolean("isLogin", false);

                if (savecheck) {
                    try {


                        if (allVideosAdapter.getSelectedCount() >= 1) {
                            // Keys are adapter positions and are used directly as all_video
                            // indexes. Only keys whose value is true are added to the list.
                            SparseBooleanArray selectedItemPositions = allVideosAdapter.getSelectedIds();
                            int[] indexes = new int[selectedItemPositions.size()];
                            ArrayList<Model_Video> patharraylist = new ArrayList<Model_Video>();
                            for (int i = 0; i < selectedItemPositions.size(); i++) {
                                if (selectedItemPositions.valueAt(i)) {
                                    indexes[i] = selectedItemPositions.keyAt(i);
                                    patharraylist.add(all_video.get(indexes[i]));
                                }

                            }
                            HideVideos(patharraylist);
                            bottom_main_layout.setVisibility(View.GONE);
                            allVideosAdapter.removeSelection();
                            // The list is rebuilt from MediaStore right after the task starts,
                            // while copying continues in the background.
                            refreshAllVideos();

                            Toast.makeText(getContext(), "Successfully Hide Video", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getContext(), "Select downloader", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (savecheck == false) {
                    startActivity(new Intent(getContext(), PasscodeActivity.class));
                    Toast.makeText(getContext(), "Please Set Pin Lock & Security Question", Toast.LENGTH_SHORT).show();
                }
            }
        });

        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
                alert.setTitle(" Delete ");
                alert.setMessage("Are you sure?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // SparseBooleanArray keeps its keys in ascending order, so the indexes
                        // ascend, which the backward walk relies on.
                        SparseBooleanArray selectedItemPositions = allVideosAdapter.getSelectedIds();
                        int[] indexes = new int[selectedItemPositions.size()];
                        for (int i = 0; i < selectedItemPositions.size(); i++) {
                            if (selectedItemPositions.valueAt(i)) {
                                indexes[i] = selectedItemPositions.keyAt(i);

                            }
                        }
                        // walk backwards so removals don't shift the indexes still to come
                        for (int i = indexes.length - 1; i >= 0; i--) {
                            try {
                                // Only existing regular files are removed from disk, from the
                                // store and from the list. Errors are swallowed per item, so the
                                // remaining indexes still run.
                                File file = new File(all_video.get(indexes[i]).getStr_path());
                                if (file.exists()) {

                                    if (file.isFile()) {
                                        deleteSongFromMediaStore(all_video.get(indexes[i]).getStr_path());
                                        all_video.remove(indexes[i]);
                                        try {
                                            allVideosAdapter.notifyDataSetChanged();
                                            // The Folders fragment's static adapter is refreshed
                                            // as well; an exception from either notify is printed.
                                            Folders.foldersAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            } catch (Exception e) {
                            }
                        }


                        Toast.makeText(getContext(), "Delete Successfully...", Toast.LENGTH_SHORT).show();

                        allVideosAdapter.notifyDataSetChanged();

                        bottom_main_layout.setVisibility(View.GONE);
                        // If the list ends up empty, the fragment is popped from the back stack;
                        // otherwise the selection is cleared.
                        if (all_video.size() > 0) {
                            allVideosAdapter.removeSelection();
                        } else {
                            getFragmentManager().popBackStack();
                        }
                    }
                });

                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog confirm = alert.create();
                confirm.show();


            }
        });

        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected positions the same way the delete handler does.
                SparseBooleanArray selectedItemPositions = allVideosAdapter.getSelectedIds();
                int[] indexes = new int[selectedItemPositions.size()];
                for (int i = 0; i < selectedItemPositions.size(); i++) {
                    if (selectedItemPositions.valueAt(i)) {
                        indexes[i] = selectedItemPositions.keyAt(i);


                    }
                }


                // Sends every selected file as a stream URI in one chooser, through the app's
                // FileProvider: a file:// URI leaving the app throws from Android 7 on.
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (int file : indexes) {

                    // getUriForFile uses the authority packageName + ".fileprovider" and throws
                    // IllegalArgumentException for a path outside that provider's configured
                    // roots. The extra is reset on each pass to the growing list, so it ends up
                    // holding every URI.
                    uris.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(all_video.get(file).getStr_path())));
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                startActivity(Intent.createChooser(shareIntent, "share Video!"));


                // The selection is cleared and the bar updated right after the chooser launches.
                allVideosAdapter.removeSelection();
                BottomMenuHandler();
            }
        });
    }

    /**
     * Delegates to deleteFiles, which removes both the file and its MediaStore entry.
     */
    public void deleteSongFromMediaStore(String toString) {


        deleteFiles(new File(toString));

    }

    /**
     * Deletes the file first, then removes Files-table rows whose DATA equals the canonical path.
     * If no row matched and the absolute path differs, as with a path reached through a symbolic
     * link, it retries with the absolute path.
     */
    public void deleteFiles(File f) {
        ContentResolver cr = getActivity().getContentResolver();
        String canonicalPath;
        try {

            f.delete();
            // getCanonicalPath can throw IOException; in that case the absolute path is used for
            // the store lookup.
            canonicalPath = f.getCanonicalPath();
        } catch (Exception e) {
            f.delete();
            canonicalPath = f.getAbsolutePath();
        }
        // remove the file's entry from the media store
        Uri uri = MediaStore.Files.getContentUri("external");
        if (cr.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath}) == 0 && !f.getAbsolutePath().equals(canonicalPath)) {
            cr.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
        }
    }

    /**
     * Reads a directory path from the "data" extra, plus the index "arryIndex" and the flag
     * "ischeck" from the "checkcopymove" preferences. The target is directory + "/" + title; for
     * example, "/x/Movies" and "a.mp4" give "/x/Movies/a.mp4". ischeck true copies through
     * MoveFolder; false moves through MoveVideoData. The list is reloaded in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String string = null;
        try {
            // A null intent or missing extras throws here and is printed. string then stays null,
            // so nothing is copied or moved.
            string = data.getExtras().getString("data");


        } catch (Exception e) {
            e.printStackTrace();
        }


        SharedPreferences mPrefs = getActivity().getSharedPreferences("checkcopymove", Context.MODE_PRIVATE);
        int pos = mPrefs.getInt("arryIndex", 0);
        Boolean check = mPrefs.getBoolean("ischeck", false);


        if (string != null) {
            String name = string + "/" + all_video.get(pos).getStr_title();

            if (all_video.get(pos).getStr_path() != null || string != null) {

                if (check == true) {

                    try {
                        MoveFolder.startCopy(false, all_video.get(pos), name, getContext(), true);
                        Toast.makeText(getActivity(), "Successfully Video Copy", Toast.LENGTH_SHORT).show();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }


                } else if (check != true) {

                    try {
                        MoveVideoData.startMove(false, all_video, all_video.get(pos), pos, name, getContext(), true);
                        Toast.makeText(getActivity(), "Successfully Video Move", Toast.LENGTH_SHORT).show();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }


                }


            }
        }
        refreshAllVideos();

    }

    /**
     * Reads a boolean from the "Permissioncheck" preferences; a missing key counts as false.
     */
    public boolean getPermissionCheck(String stuff) {
        SharedPreferences prefs = getContext().getSharedPreferences("Permissioncheck", Context.MODE_PRIVATE);
        return prefs.getBoolean(stuff, false);
    }


    /**
     * Stops the spinner, then reruns init, which reloads the list and rebinds the listeners, and
     * resets the selection state.
     */
    @Override
    public void onRefresh() {
        refresh_all_video.setRefreshing(false);
        init(nView);
        check_selection = false;
        bottom_main_layout.setVisibility(View.GONE);
    }

    /**
     * Does the same as onRefresh, minus the spinner. It is used after menu refresh, hiding and
     * onActivityResult.
     */
    public void refreshAllVideos() {
        init(nView);
        check_selection = false;
        bottom_main_layout.setVisibility(View.GONE);
    }

}
