/*
 * Shows the device's videos grouped into folders in a swipe-to-refresh list, and lets the user
 * select folders to see their total size and video count, delete their contents or rename one.
 * init binds the views and click listeners, then fn_checkpermission either requests storage
 * permission or calls fn_video. fn_video queries MediaStore, groups the rows with
 * classifyAsFolders, sorts them by the stored preference and installs a new static FoldersAdapter.
 * Delete, rename and refresh each end by calling init again, which reruns the whole query instead
 * of patching the list. The dialogs share the aDialog field, and the options menu opens other
 * screens or a network-stream dialog, gated from Android M on by a stored permission flag.
 */
package com.welbevex.socialmedia.hdvideodownloader.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.FolderMedia;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.PasscodeActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SettingActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoSearchActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.SettingPreferences;
import com.welbevex.socialmedia.hdvideodownloader.MainAdapterData.FoldersAdapter;
import com.welbevex.socialmedia.hdvideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * The fragment is its own SwipeRefreshLayout listener, so a pull on the list lands in onRefresh,
 * which reruns init.
 */
public class Folders extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refresh_folders;
    /**
     * Public and static, and replaced by a new adapter on every successful fn_video, so it always
     * belongs to the most recent load; before the first load it is null.
     */
    public static FoldersAdapter foldersAdapter;
    /**
     * Folder groups handed to the adapter; a selected position in the adapter is an index into
     * this list, which the info and delete handlers rely on.
     */
    ArrayList<FolderMedia> folderData;
    RecyclerView rView_folders;
    TextView folders_text;
    View nView;
    /**
     * Mirrors whether the bottom bar is visible; BottomMenuHandler, onRefresh and refreshAllVideos
     * set it, and every reload clears it.
     */
    public static boolean check_selection = false;
    LinearLayout bottom_main_layout, all_select_layout, info_layout, delete_layout;
    /**
     * Flat list of every video found by fn_video or findVideos; init replaces it so a reload never
     * appends to the previous results, and classifyAsFolders groups it into folderData.
     */
    ArrayList<Model_Video> folders;
    /**
     * Request code sent with the storage permission request.
     */
    static final int REQUEST_PERMISSIONS = 100;
    /**
     * Shared by renameDialog, showFolderDetails and networkStreamVideo: each stores its new dialog
     * here, and their buttons dismiss whatever this field holds at the moment of the click.
     */
    public AlertDialog aDialog = null;
    /**
     * Files returned by the storage walk in fetchAllVideos.
     */
    public ArrayList<File> videos;

    /**
     * Orders folders by video count, fewest first: counts 3 and 5 give 3 - 5 = -2, so the folder
     * with 3 videos sorts ahead; sortArrayList uses it when the Allfolders preference is 1.
     */
    public static Comparator<FolderMedia> noofAllvideos = new Comparator<FolderMedia>() {

        @Override
        public int compare(FolderMedia allvideos1, FolderMedia allvideos2) {

            int noOfVideos1 = Integer.parseInt(String.valueOf(allvideos1.getNoOfVideos()));
            int noOfVideos2 = Integer.parseInt(String.valueOf(allvideos2.getNoOfVideos()));

            return noOfVideos1 - noOfVideos2;
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_folders, container, false);//inflating layout

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);//set the option menu to true.

        // Kept because refresh, rename and delete call init on this same root view later.
        nView = rootView;

        init(rootView);

        return rootView;//return the view
    }

    /**
     * Runs on creation and on every reload: it replaces both lists, finds the views again,
     * reattaches the listeners and reloads data. When loading is skipped for lack of permission,
     * the adapter already attached to the RecyclerView stays in place.
     */
    private void init(View view) {
        folders = new ArrayList<>();
        folderData = new ArrayList<>();
        rView_folders = (RecyclerView) view.findViewById(R.id.rAll_folders);
        rView_folders.setLayoutManager(new LinearLayoutManager(getContext()));

        refresh_folders = (SwipeRefreshLayout) view.findViewById(R.id.sLayout_folders);
        refresh_folders.setOnRefreshListener(this);
        folders_text = (TextView) view.findViewById(R.id.label_folders);

        bottom_main_layout = (LinearLayout) view.findViewById(R.id.bMain_folders);
        all_select_layout = (LinearLayout) view.findViewById(R.id.all_select_layout_folders);
        info_layout = (LinearLayout) view.findViewById(R.id.info_layout_folders);
        delete_layout = (LinearLayout) view.findViewById(R.id.delete_layout_folders);

        // Comes before BottomMenuHandler so that, with permission held, the fresh adapter with an
        // empty selection exists when the bar's visibility is decided, which hides the bar.
        fn_checkpermission();//check permission
        onBottomMenuClickEvent();
        BottomMenuHandler();
    }

    /**
     * Requests storage access only when both write and read are denied; if either is granted it
     * loads at once and stops the refresh spinner. When the system would show a rationale for
     * both, nothing is requested and nothing loads.
     */
    private void fn_checkpermission() {
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if ((ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) && (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))) {

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            fn_video();
            refresh_folders.setRefreshing(false);
        }
    }

    /**
     * Reads every video row from MediaStore and turns each usable one into a Model_Video whose
     * folder path is the file's parent directory. Results go into folders, which init has just
     * emptied; classifyAsFolders then groups them into folderData, which is sorted and bound to a
     * new adapter.
     */
    public void fn_video() {

        Model_Video objAllVideo = null;

        Cursor _cursor = null;

        try {

            // The newest videos come first. Group order in classifyAsFolders follows this row
            // order unless sortArrayList re-sorts it.
            _cursor = this.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DATE_MODIFIED
            }, null, null, "datetaken DESC");
            int idx = 0;
            int thumb_idx = 0;
            int path_idx = 0;
            int name_idx = 0;
            int size_idx = 0;
            int duration_idx = 0;
            int date_idx = 0;

            // idx, thumb_idx and path_idx all resolve to the DATA column, so the path, the
            // thumbnail and the existence check all use the same full file path.
            idx = _cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            thumb_idx = _cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            path_idx = _cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            name_idx = _cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            duration_idx = _cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            size_idx = _cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            date_idx = _cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

            // A row is skipped when it has no display name or size, or when its file no longer
            // exists on disk, so entries MediaStore still lists for removed files never reach the
            // list.
            while (_cursor.moveToNext()) {
                if (_cursor.getString(name_idx) != null) {
                    if (_cursor.getString(size_idx) != null) {
                        String path = _cursor.getString(idx);
                        File file = new File(path);
                        if (file.exists()) {
                            objAllVideo = new Model_Video();

                            objAllVideo.setStr_path(_cursor.getString(path_idx));
                            objAllVideo.setStr_thumb(_cursor.getString(thumb_idx));
                            objAllVideo.setStr_title(_cursor.getString(name_idx));

                            // When MediaStore has no duration, it is read from the file.
                            // extractMetadata returns null when the key is absent: a file without
                            // a duration either, such as a partial download, counts as 0.
                            if (_cursor.getString(duration_idx) != null) {
                                objAllVideo.setStr_duration(_cursor.getString(duration_idx));
                            } else {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(getContext(), Uri.parse(_cursor.getString(path_idx)));
                                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                                long timeInMillisec = time == null ? 0 : Long.parseLong(time);
                                objAllVideo.setStr_duration("" + timeInMillisec);
                            }
                            // Size stays as MediaStore's byte count and the date as the raw
                            // DATE_MODIFIED value in seconds since the epoch, both stored as
                            // strings.
                            objAllVideo.setStr_size(_cursor.getString(size_idx));
                            objAllVideo.setStr_date(_cursor.getString(date_idx));

                            // For a file in /storage/emulated/0/Movies this is that directory;
                            // getFileName later reduces it to Movies as the group name.
                            objAllVideo.setStr_fpath(new File(path).getParent());
                            folders.add(objAllVideo);
                        }
                    }
                }
            }

        } finally {
            if (_cursor != null) {
                _cursor.close();
            }
        }
        folderData = classifyAsFolders(folders);

        // The empty label appears when no row passed the filters; the adapter is still replaced
        // below, so a list that became empty also shows empty.
        if (folders.size() == 0) {
            folders_text.setVisibility(View.VISIBLE);
        } else {
            folders_text.setVisibility(View.GONE);
            // Sorting is skipped for an empty list; otherwise the query's newest-first order is
            // replaced according to the Allfolders preference.
            sortArrayList(folderData);
        }
        foldersAdapter = new FoldersAdapter(getActivity(), this, folderData);
        rView_folders.setAdapter(foldersAdapter);
    }
    /**
     * Fills folders by walking external storage directly instead of querying MediaStore, and keeps
     * the matching files in videos; it does not regroup folderData or rebind the list.
     */
    public void fetchAllVideos() {
        folders = new ArrayList<>();
        videos = findVideos(Environment.getExternalStorageDirectory());
    }

    /**
     * Recursively collects files whose names end in .mp4, compared case-sensitively so .MP4 is not
     * matched, descending into each directory that is not hidden. Each match also adds a
     * Model_Video to folders; unlike fn_video, size is stored in kilobytes (2,048,000 bytes gives
     * 2000) and the date as Date's text form rather than epoch seconds.
     */
    public ArrayList<File> findVideos(File file) {

        ArrayList<File> arrayList = new ArrayList<>();
        File[] files = file.listFiles();

        for (File singleFile : files) {
            if (singleFile.isDirectory() && !singleFile.isHidden()) {
                arrayList.addAll(findVideos(singleFile));
            } else {
                if (singleFile.getName().endsWith(".mp4")) {
                    arrayList.add(singleFile);

                    Model_Video objVideoInfo = new Model_Video();

                    /* Video Path */
                    objVideoInfo.setStr_path(singleFile.getPath());

                   /* Video Title */
                    objVideoInfo.setStr_title(singleFile.getName());

                   /* Video Duration */
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(getContext(), Uri.fromFile(singleFile));
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    Date date = new Date(singleFile.lastModified());
                    long timeInMillisec = Long.parseLong(time);
                    try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                    objVideoInfo.setStr_duration(String.valueOf(timeInMillisec));

                    /* Video Date */
                    objVideoInfo.setStr_date(String.valueOf(date));

                   /* Video Size */
                    objVideoInfo.setStr_size(String.valueOf(singleFile.length() / 1024L));

                    objVideoInfo.setStr_fpath(singleFile.getParent());

                    folders.add(objVideoInfo);
                }
            }
        }
        return arrayList;
    }

    /**
     * Shows the bottom bar while anything is selected, and check_selection mirrors its visibility.
     * foldersAdapter is null until fn_video has run, for example while permission is being
     * requested. The exception lands in the catch and hides the bar.
     */
    public void BottomMenuHandler() {
        try {
            if (foldersAdapter.getSelectedCount() > 0) {
                bottom_main_layout.setVisibility(View.VISIBLE);
                check_selection = true;
            } else {
                check_selection = false;
                bottom_main_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            check_selection = false;
            bottom_main_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the three bottom-bar actions; each reads the adapter's current selection, whose
     * positions index folderData.
     */
    public void onBottomMenuClickEvent() {

        all_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle: when every folder is already selected it clears the
                // selection, otherwise it selects each position and shows the bar once the count
                // is above zero. check_selection is not changed here.
                if (foldersAdapter.getSelectedCount() == folderData.size()) {
                    foldersAdapter.removeSelection();
                } else {
                    for (int i = 0; i < folderData.size(); i++) {
                        foldersAdapter.selectView(i, true);
                        boolean hasCheckedItems = foldersAdapter.getSelectedCount() > 0;

                        if (hasCheckedItems && bottom_main_layout.getVisibility() == View.GONE)
                            bottom_main_layout.setVisibility(View.VISIBLE);
                        else if (!hasCheckedItems && bottom_main_layout.getVisibility() == View.VISIBLE)
                            bottom_main_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Sums the on-disk size of each selected folder's directory and its video count, shows
        // both through showFolderDetails, then clears the selection.
        info_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String totalVideo = null;

                long totalFolderSize = 0;
                int itemVideo = 0;

                // A key whose value is false leaves 0 at that slot, because a new int array starts
                // zeroed.
                SparseBooleanArray selected = foldersAdapter.getSelectedIds();
                int[] selectedItemPositions = new int[selected.size()];

                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        selectedItemPositions[i] = selected.keyAt(i);
                    }
                }

                // An exception in one iteration is swallowed and that iteration adds nothing; if
                // no iteration succeeds, totalVideo stays null and the size shows as "0".
                for (int i = 0; i < folderData.size(); i++) {
                    try {
                        File itemFile = new File(folderData.get(selectedItemPositions[i]).getParent());

                        long itemFSize = getFolderSize(itemFile);
                        totalFolderSize = totalFolderSize + itemFSize;

                        int noOfVideos = folderData.get(selectedItemPositions[i]).getNoOfVideos();
                        itemVideo += noOfVideos;
                        // The label uses the running total: a total of 1 gives "1 downloader", 4
                        // gives "4 downloader(s)".
                        if (itemVideo == 1) {
                            totalVideo = itemVideo + " downloader";
                        } else {
                            totalVideo = itemVideo + " downloader(s)";
                        }
                        try {
                            AllVideos.allVideosAdapter.notifyDataSetChanged();
                            foldersAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                }


                // getFileSize turns the byte sum into text, for example 1,572,864 bytes becomes
                // "1.5 MB".
                String totalFSize = getFileSize(totalFolderSize);

                showFolderDetails(totalFSize, totalVideo);
                foldersAdapter.notifyDataSetChanged();
                bottom_main_layout.setVisibility(View.GONE);
                // With no folders left the fragment manager's back stack is popped instead of
                // clearing a selection.
                if (folderData.size() > 0) {
                    foldersAdapter.removeSelection();
                } else {
                    getFragmentManager().popBackStack();
                }

            }
        });

        // Asks for confirmation, then empties each selected folder through deleteTmpFile and
        // reloads the list.
        delete_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
                dialog.setTitle(" Delete ");
                dialog.setMessage("Are you sure?");

                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SparseBooleanArray selected = foldersAdapter.getSelectedIds();
                        int[] selectedItemPositions = new int[selected.size()];

                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.valueAt(i)) {
                                selectedItemPositions[i] = selected.keyAt(i);
                            }
                        }

                        // SparseBooleanArray keeps its keys in ascending order, so walking the
                        // array backwards handles the highest position first.
                        for (int i = selectedItemPositions.length - 1; i >= 0; i--) {
                            try {
                                // deleteTmpFile drops the entry itself and rebuilds folderData.
                                deleteTmpFile(folderData.get(selectedItemPositions[i]).getParent(), selectedItemPositions[i]);
                                try {
                                    AllVideos.allVideosAdapter.notifyDataSetChanged();
                                    foldersAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                            }
                        }

                        // Shown whatever happened to the individual folders, since each deletion's
                        // exception is caught and ignored.
                        Toast.makeText(getContext(), "Delete Successfully...", Toast.LENGTH_SHORT).show();//show message


                        foldersAdapter.notifyDataSetChanged();

                        // Reloads once more after all deletions and clears check_selection before
                        // the selection state is decided below.
                        refreshAllVideos();

                        bottom_main_layout.setVisibility(View.GONE);
                        if (folderData.size() > 0) {
                            foldersAdapter.removeSelection();
                        } else {
                            getFragmentManager().popBackStack();
                        }
                    }
                });
                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Renames the folder on disk from an edit dialog prefilled with its current name, cursor at
     * the end. On success it updates the FolderMedia in place, asks the media scanner to look at
     * the old and new paths and reloads the list; on any refusal the dialog stays open with an
     * error on the field.
     */
    public void renameDialog(final FolderMedia mediaFolder, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
        LayoutInflater factory = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View renameLayout = factory.inflate(R.layout.rename_dialog, null);

        final EditText renameED = (EditText) renameLayout.findViewById(R.id.rename_edit);
        TextView cancelTV = (TextView) renameLayout.findViewById(R.id.rename_cancel);
        TextView okTV = (TextView) renameLayout.findViewById(R.id.rename_ok);


        final String videoFolderName = mediaFolder.getVideoFolderName();
        renameED.setText(videoFolderName);
        renameED.setSelection(renameED.getText().length());

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aDialog.dismiss();
            }
        });
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Boolean wantToCloseDialog = false;
                String toRename = renameED.getText().toString().trim();


                String[] toSplit = mediaFolder.getParent().split("/");

                // rebuild the path of the folder's parent directory
                String parent = "";
                // Joins every segment except the last: for a getParent() of
                // "/storage/emulated/0/Movies" the split gives "", "storage", "emulated", "0",
                // "Movies", and parent becomes "/storage/emulated/0/".
                for (int i = 0; i < toSplit.length; i++) {
                    if (i != (toSplit.length - 1)) {
                        parent = parent + toSplit[i] + "/";
                    } else {
                        break;
                    }
                }


                File from = new File(parent, mediaFolder.getVideoFolderName());
                from.setWritable(true);
                // The target name substitutes toRename for the old name inside the current name;
                // since videoFolderName came from the same getter when the dialog opened, this is
                // normally just toRename.
                File to = new File(parent, mediaFolder.getVideoFolderName().replace(videoFolderName, toRename));

                // Checks run in this order: an empty name fails first even though to then points
                // at the existing parent directory, an unchanged name only closes the dialog, an
                // existing target is refused, and a renameTo that returns false reports "Invalid
                // format".
                if (toRename.isEmpty()) {
                    renameED.setError("Invalid input");
                } else if (toRename.equals(videoFolderName)) {
                    wantToCloseDialog = true;
                } else if (to.exists()) {
                    renameED.setError("File name already exists");
                } else if (from.renameTo(to)) {
                    wantToCloseDialog = true;
                    // Only the model is edited here; refreshAllVideos below then rebuilds
                    // folderData from a new query.
                    mediaFolder.setmVideoFolderName((mediaFolder.getVideoFolderName()).replace(videoFolderName, toRename));
                    mediaFolder.setParent(mediaFolder.getParent().replace(videoFolderName, toRename));
                    // Scan requests for both paths let the media index follow the move from the
                    // old location to the new one.
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));

                    try {
                        foldersAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    refreshAllVideos();
                } else {
                    renameED.setError("Invalid format");
                }
                if (wantToCloseDialog)
                    aDialog.dismiss();
            }
        });
        builder.setView(renameLayout);
        builder.setCancelable(true);
        aDialog = builder.create();
        aDialog.show();
    }

    /**
     * Shows the size text and the video count text in a dialog whose single button dismisses it;
     * the new dialog replaces whatever aDialog held.
     */
    public void showFolderDetails(String totalFSize, String totalVideo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
        LayoutInflater factory = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View renameLayout = factory.inflate(R.layout.totalfdetail, null);

        TextView containf_tv = (TextView) renameLayout.findViewById(R.id.containfff_name);
        TextView totalF_tv = (TextView) renameLayout.findViewById(R.id.totalfffsize_name);
        TextView ok_tv = (TextView) renameLayout.findViewById(R.id.txtfff_Cancel);//cancel button

        builder.setView(renameLayout);

        containf_tv.setText(totalFSize);
        totalF_tv.setText(totalVideo);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aDialog.dismiss();
            }
        });

        builder.setCancelable(true);
        aDialog = builder.create();
        aDialog.show();
    }

    /**
     * Deletes the direct entries of the directory at d, removing each from MediaStore too, then
     * drops folderData's entry at position and reloads. The directory itself is kept, and
     * File.delete leaves any subdirectory that still has contents.
     */
    public void deleteTmpFile(String d, final int position) {
        File file = new File(d.toString());
        // A missing path only shows a toast and leaves folderData untouched.
        if (file.exists()) {
            if (file.isDirectory()) {
                for (String str : file.list()) {
                    File vItem = new File(file, str);
                    vItem.delete();
                    deleteFileFromMediaStore(getContext().getContentResolver(), vItem);
                }
            }
            // The entry at position is removed here and refreshAllVideos rebuilds folderData, so
            // callers deleting several folders must go from the highest position down.
            folderData.remove(position);

            refreshAllVideos();
            // Rescans the directory path once its files are gone; the completion callback does
            // nothing.
            MediaScannerConnection.scanFile(getContext(), new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {

                }
            });

        } else {
            Toast.makeText(getContext(), "Video Does Not Delete...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the MediaStore row whose _data column matches the file, trying the canonical path
     * first; the absolute path is tried only when that deleted no rows and differs, as it can
     * through a symbolic link.
     */
    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        String canonicalPath;
        try {
            // If resolving fails, canonicalPath equals the absolute path, so the second delete
            // below is skipped.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");

        if (contentResolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{canonicalPath}) == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
            contentResolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Adds up file lengths under file, recursing into subdirectories; only regular files add to
     * the sum, and a path that does not exist gives 0.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file.exists()) {
            File[] tempList = file.listFiles();
            for (int i = 0; i < tempList.length; i++) {
                if (tempList[i].isDirectory()) {
                    size = size + getFolderSize(tempList[i]);
                } else {
                    size = size + tempList[i].length();
                }
            }
        }
        return size;
    }

    /**
     * Formats a byte count with 1024-based units: the unit index is the floor of log base 1024, so
     * 1536 gives log10(1536)/log10(1024) ≈ 1.06, index 1, and 1536 / 1024 = 1.5, printed as "1.5
     * KB". Zero or a negative size prints "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // The pattern keeps at most one decimal and groups thousands, so 500 bytes prints "500 B".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main_menu, menu);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Below Android M each action runs directly, since storage permission comes with installation
     * there; from M on it runs only when the stored savepermission flag is true. Handled items
     * return true, others fall through to false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_sss:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getActivity(), VideoSearchActivity.class));
                } else if (getPermissionCheck("savepermission")) {
                    startActivity(new Intent(getActivity(), VideoSearchActivity.class));
                } else {
                    Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                }
                return true;

            // Without the flag this action does nothing and shows no toast.
            case R.id.action_network_stream:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    networkStreamVideo(getContext());
                } else if (getPermissionCheck("savepermission")) {
                    networkStreamVideo(getContext());
                }
                return true;

            case R.id.action_refresh:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    init(nView);
                } else if (getPermissionCheck("savepermission")) {
                    init(nView);
                } else {
                    Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                }
                return true;

            // Only the missing-permission toast is handled here; with permission this item does
            // nothing in this method.
            case R.id.action_sort_by:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !getPermissionCheck("savepermission")) {
                    Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                }
                return true;

            // changepass is written as false before PasscodeActivity starts; commit writes
            // synchronously, so the value is stored by the time the activity reads it.
            case R.id.action_lock:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    SharedPreferences sharedpreferences = this.getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("changepass", false);
                    editor.commit();
                    startActivity(new Intent(getActivity(), PasscodeActivity.class));
                } else if (getPermissionCheck("savepermission")) {
                    SharedPreferences sharedpreferences = this.getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putBoolean("changepass", false);
                    editor.commit();
                    startActivity(new Intent(getActivity(), PasscodeActivity.class));
                } else {
                    Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.action_settings:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else if (getPermissionCheck("savepermission")) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    Toast.makeText(getActivity(), R.string.notpermission, Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * Builds a dialog for a video URL. On OK it opens VideoViewActivity with the trimmed URL and
     * position 0, or shows an invalid-URL toast, or an offline alert, and the URL dialog is
     * dismissed in every branch.
     */
    private void networkStreamVideo(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View streamLayout = factory.inflate(R.layout.nstream_dialog, null);

        final EditText urlEdit = (EditText) streamLayout.findViewById(R.id.url_edit);
        urlEdit.requestFocus();
        urlEdit.setSelection(0);
        TextView cancelTV = (TextView) streamLayout.findViewById(R.id.url_cancel);
        TextView okTV = (TextView) streamLayout.findViewById(R.id.url_ok);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aDialog.dismiss();
            }
        });

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                // Connectivity is checked on each OK click, counting only a connected mobile or
                // Wi-Fi network.
                if ((con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                        || (con.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                    String videoUrl;
                    videoUrl = urlEdit.getText().toString().trim();
                    if (isValidURL(videoUrl)) {

                        Intent intent = new Intent(context, VideoViewActivity.class);
                        intent.putExtra("posss", 0);
                        intent.putExtra("videoItemurl", videoUrl);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Video Url Is InValid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyDialogTheme);
                    alertDialog.setTitle("No Internet Connection");
                    alertDialog.setMessage("Please Turn On Internet Connection To Continue.");
                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.setCancelable(true);
                    alert.show();

                }
                aDialog.dismiss();
            }
        });

        builder.setView(streamLayout);
        builder.setCancelable(true);
        aDialog = builder.create();
        aDialog.show();
    }

    /**
     * Null or empty text is rejected first; URLUtil.isValidUrl then accepts only strings starting
     * with one of the URL schemes it recognizes.
     */
    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return URLUtil.isValidUrl(url);
    }

    /**
     * Sorts in place by the Allfolders preference: 0 orders by folder name with String.compareTo,
     * which is case-sensitive so "Zoo" sorts before "apple"; 1 uses noofAllvideos, fewest videos
     * first. Any other value keeps the order classifyAsFolders produced.
     */
    public void sortArrayList(ArrayList<FolderMedia> frarray) {
        for (int i = 0; i < frarray.size(); i++) {
            if (SettingPreferences.getAllfolder(getContext(), "Allfolders") == 0) {
                Collections.sort(frarray, new Comparator<FolderMedia>() {

                    @Override
                    public int compare(FolderMedia lhs, FolderMedia rhs) {
                        return lhs.getVideoFolderName().compareTo(rhs.getVideoFolderName());
                    }
                });
            } else if (SettingPreferences.getAllfolder(getContext(), "Allfolders") == 1) {
                Collections.sort(frarray, Folders.noofAllvideos);
            }
        }
    }

    /**
     * Deletes the file at path from disk and its MediaStore row through deleteFiles.
     */
    public void deleteSongFromMediaStore(String path) {
        File file = new File(path);
        deleteFiles(file);
    }

    /**
     * Deletes the file first, then its MediaStore row by canonical path, falling back to the
     * absolute path when no row matched and the two differ. If resolving the canonical path
     * throws, delete is attempted again and the absolute path is used.
     */
    public void deleteFiles(File file) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        String canonicalPath;
        try {
            file.delete();
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            file.delete();
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = contentResolver.delete(uri, MediaStore.Video.VideoColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, MediaStore.Video.VideoColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            }
        }
    }

    /**
     * Reads a flag from the Permissioncheck preferences; a key never written reads as false, so
     * the gated actions stay blocked until something stores true.
     */
    public boolean getPermissionCheck(String keyPrefrence) {
        SharedPreferences pref = getContext().getSharedPreferences("Permissioncheck", Context.MODE_PRIVATE);
        return pref.getBoolean(keyPrefrence, false);
    }

    /**
     * Stops the spinner at once, reloads through init and hides the bottom bar, dropping any
     * selection state.
     */
    @Override
    public void onRefresh() {
        refresh_folders.setRefreshing(false);
        init(nView);
        check_selection = false;
        bottom_main_layout.setVisibility(View.GONE);
    }

    /**
     * Same reload as onRefresh without touching the spinner; delete and rename call it after
     * changing files.
     */
    public void refreshAllVideos() {
        init(nView);
        check_selection = false;
        bottom_main_layout.setVisibility(View.GONE);
    }

    /**
     * Gives each video a group name from the last segment of its parent path, keeping first-seen
     * order, so groups follow the query's newest-first order; a video with an empty parent path
     * goes to "Video Files". A null list returns null.
     */
    private static ArrayList<FolderMedia> classifyAsFolders(ArrayList<Model_Video> videosList) {
        ArrayList<FolderMedia> mFolderList = new ArrayList<>();
        if (videosList == null) return null;

        for (int i = 0; i < videosList.size(); i++) {
            Model_Video curVideo = videosList.get(i);
            String mFilePath = curVideo.getStr_fpath();

            if (TextUtils.isEmpty(mFilePath)) {
                addFileToFolder(mFolderList, "Video Files", curVideo);
            } else {
                addFileToFolder(mFolderList, getFileName(mFilePath), curVideo);
            }
        }
        return mFolderList;
    }


    /**
     * Appends the video to the matching group and recounts it, or starts a new one-video group.
     * The date stored with a new group is the parent directory's last-modified time, taken from
     * the video that created it.
     */
    private static void addFileToFolder(ArrayList<FolderMedia> mFileFolderList,
                                        String mFolder, Model_Video mImage) {
        long lastModifiedDate = getLastModifiedDate(mImage.getStr_fpath());
        // Groups are matched through FolderMedia's equals, so two folders merge exactly when
        // equals says so. The probe carries a null video list and exists only for this lookup.
        int folderIndex = mFileFolderList.indexOf(new FolderMedia(mFolder, null, lastModifiedDate));
        if (folderIndex > -1) {
            FolderMedia folder = mFileFolderList.get(folderIndex);
            // A matched group without a video list is left as it is, and a second group with the
            // same name is added instead.
            if (folder != null && folder.getVideoList() != null) {
                ArrayList<Model_Video> list = folder.getVideoList();
                list.add(mImage);
                folder.setNoOfVideos();
            } else {
                ArrayList<Model_Video> list = new ArrayList<>();
                list.add(mImage);
                mFileFolderList.add(new FolderMedia(mFolder, list, lastModifiedDate));
            }
        } else {
            ArrayList<Model_Video> list = new ArrayList<>();
            list.add(mImage);
            mFileFolderList.add(new FolderMedia(mFolder, list, lastModifiedDate));
        }
    }

    /**
     * Returns the text after the last slash, so "/storage/emulated/0/DCIM/Camera" gives "Camera".
     * A path with no slash or whose only slash is at index 0 keeps "Video Files", and so does a
     * null path, whose exception is swallowed.
     */
    private static String getFileName(String mFilePath) {
        String fileName = "Video Files";
        try {
            int index = mFilePath.lastIndexOf("/");
            if (index > 0) {
                fileName = mFilePath.substring(index + 1, mFilePath.length());
            }
        } catch (Exception e) {
        }
        return fileName;
    }

    /**
     * Returns the path's last-modified time in milliseconds; File.lastModified gives 0 for a
     * missing file, and a null path throws inside the try, which also leaves 0.
     */
    private static long getLastModifiedDate(String mFilePath) {
        long modifiedDate = 0;
        try {
            File file = new File(mFilePath);
            modifiedDate = file.lastModified();
        } catch (Exception e) {
        }
        return modifiedDate;
    }
}
