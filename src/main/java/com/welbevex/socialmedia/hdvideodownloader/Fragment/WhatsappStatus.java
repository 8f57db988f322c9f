/*
 * Builds the list of status videos when the view is created by scanning two folders for .mp4 files
 * into status_video, then shows them through StatusVideoAdapter, a SelectableAdapter. The adapter
 * calls back into this fragment: selectionChanged runs BottomMenuHandler, which keeps the static
 * check_selection and the bottom bar in step with the selection, and onTap runs playVideo. The
 * adapter and the flag are static so WSDownload can clear the selection on Back. Save copies each
 * selected file into MainActivity.RootDirectoryVD, asks the media scanner to index each copy, then
 * clears the selection.
 */
package com.welbevex.socialmedia.hdvideodownloader.Fragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.MainAdapterData.SelectableAdapter;
import com.welbevex.socialmedia.hdvideodownloader.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the status videos WhatsApp leaves on storage (its old and its Android/media folder); tap
 * plays, long press selects, and Save copies the selected into MainActivity.RootDirectoryVD.
 */
public class WhatsappStatus extends Fragment {

    /** True while the adapter has a selection. */
    public static boolean check_selection = false;
    /**
     * Set to true by playVideo just before the player starts. Nothing in this class sets it back
     * to false.
     */
    public static boolean check_whtsapp_video = false;
    /**
     * Replaced each time the view is created, so it always refers to the adapter of the current
     * view.
     */
    public static StatusVideoAdapter statusVideoAdapter;

    RecyclerView rView_status;
    TextView status_text;
    LinearLayout bottom_main_layout, save_layout;
    ArrayList<Model_Video> status_video;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);

        rView_status = view.findViewById(R.id.rAll_status);
        rView_status.setLayoutManager(new LinearLayoutManager(getContext()));
        status_text = view.findViewById(R.id.label_status);
        bottom_main_layout = view.findViewById(R.id.bMain_status);
        save_layout = view.findViewById(R.id.save_layout_status);

        // The list is rebuilt on every onCreateView, so it reflects storage at that moment and is
        // not refreshed afterwards.
        status_video = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        // Both locations feed the same list, the older one first. A folder that does not exist
        // adds nothing.
        fn_status(new File(root, "WhatsApp/Media/.Statuses"));
        fn_status(new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"));
        // The empty-state label shows only when neither folder held a single .mp4.
        status_text.setVisibility(status_video.isEmpty() ? View.VISIBLE : View.GONE);

        statusVideoAdapter = new StatusVideoAdapter(this, status_video);
        rView_status.setAdapter(statusVideoAdapter);
        // Called once with no selection yet, so the bar starts hidden and check_selection is reset
        // to false.
        BottomMenuHandler();

        save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelected();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // A selection on a screen that is gone must not hold Back.
        check_selection = false;
        super.onDestroyView();
    }

    private void fn_status(File dir) {
        // listFiles returns null when the directory is missing or unreadable, and that case is
        // treated as an empty folder.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The extension test ignores case, so "clip.MP4" counts. Subdirectories and other file
            // types are skipped.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                Model_Video model = new Model_Video();
                model.setStr_path(file.getAbsolutePath());
                model.setStr_title(file.getName());
                // The byte count is stored as a decimal string, and the adapter parses it back
                // with Long.parseLong to display it.
                model.setStr_size(String.valueOf(file.length()));
                model.setStr_fpath(dir.getAbsolutePath());
                status_video.add(model);
            }
        }
    }

    void BottomMenuHandler() {
        // The flag is derived from the adapter's count on every change, so it cannot drift from
        // the actual selection.
        check_selection = statusVideoAdapter.getSelectedCount() > 0;
        bottom_main_layout.setVisibility(check_selection ? View.VISIBLE : View.GONE);
    }

    private void saveSelected() {
        // The keys are adapter positions, which index status_video directly because the adapter
        // shows this same list.
        SparseBooleanArray selected = statusVideoAdapter.getSelectedIds();
        for (int i = 0; i < selected.size(); i++) {
            File from = new File(status_video.get(selected.keyAt(i)).getStr_path());
            // The copy keeps the source file name. FileUtils.copyFile overwrites a file of that
            // name that is already in the target folder.
            File to = new File(MainActivity.RootDirectoryVD, from.getName());
            try {
                FileUtils.copyFile(from, to);
            } catch (IOException e) {
                // A failed copy only shows a toast, skips the media scan for that file and moves
                // on to the next one.
                Toast.makeText(getContext(), "Could not save " + from.getName(), Toast.LENGTH_SHORT).show();
                continue;
            }
            MediaScannerConnection.scanFile(getContext(), new String[]{to.getAbsolutePath()}, null, null);
        }
        // This toast is shown after the loop regardless of how many individual copies failed.
        Toast.makeText(getContext(), "Saved to " + MainActivity.RootDirectoryVD.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        // Clearing the selection calls back into BottomMenuHandler, which hides the bar and resets
        // check_selection.
        statusVideoAdapter.removeSelection();
    }

    void playVideo(int position) {
        Intent videoIntent = new Intent(getContext(), VideoViewActivity.class);
        // Uses the same extra keys as VideoRowsAdapter.onTap (path, full list, position), so the
        // player receives both kinds of launch in one form.
        videoIntent.putExtra("videoItem", status_video.get(position).getStr_path());
        videoIntent.putExtra("videoList", status_video);
        videoIntent.putExtra("posss", position);
        check_whtsapp_video = true;
        startActivity(videoIntent);
    }

    public static class StatusVideoAdapter extends SelectableAdapter {
        private final WhatsappStatus owner;
        private final ArrayList<Model_Video> list;

        public StatusVideoAdapter(WhatsappStatus owner, ArrayList<Model_Video> list) {
            this.owner = owner;
            this.list = list;
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            Model_Video video = list.get(position);
            // The stored byte string is parsed and shown in human-readable units through
            // Formatter.formatFileSize.
            bindRow(holder, video.getStr_title(),
                    Formatter.formatFileSize(holder.itemView.getContext(), Long.parseLong(video.getStr_size())));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        protected void selectionChanged() {
            // Keeps the fragment's bar and static flag in step with every selection change.
            owner.BottomMenuHandler();
        }

        @Override
        protected void onTap(int position) {
            // Plain taps, made only while nothing is selected, start playback at that row.
            owner.playVideo(position);
        }
    }
}
