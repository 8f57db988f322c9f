/*
 * Common base of the video lists. It binds Model_Video rows, plays on tap by sending the whole
 * list and the tapped position to VideoViewActivity, and offers bindCopyMove to subclasses that
 * want a row menu. all_video is package-visible and not final so SearchVideosAdapter can swap in a
 * filtered list.
 */
package com.welbevex.socialmedia.hdvideodownloader.MainAdapterData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.FolderPickerActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoViewActivity;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.Folders;

import java.util.ArrayList;

/**
 * Rows of videos, each with its title, duration (mm:ss) and size. A tap plays the list from that
 * row.
 */
abstract class VideoRowsAdapter extends SelectableAdapter {

    /**
     * Request code for the folder picker. The receiver's onActivityResult has to match it against
     * 1.
     */
    static final int REQUEST_FOLDER = 1;

    Context context;
    ArrayList<Model_Video> all_video;

    VideoRowsAdapter(Context context, ArrayList<Model_Video> all_video) {
        this.context = context;
        this.all_video = all_video;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Model_Video video = all_video.get(position);
        // Duration is a millisecond string and integer division drops the remainder: "125400"
        // gives 125 s, shown as "02:05". Minutes are not wrapped into hours, so 3725000 shows as
        // "62:05". A non-numeric string throws NumberFormatException.
        long seconds = Long.parseLong(video.getStr_duration()) / 1000;
        bindRow(holder, video.getStr_title(), String.format("%02d:%02d", seconds / 60, seconds % 60)
                + "  " + Folders.getFileSize(Long.parseLong(video.getStr_size())));
    }

    @Override
    public int getItemCount() {
        return all_video.size();
    }

    @Override
    protected void onTap(int position) {
        Intent videoIntent = new Intent(context, VideoViewActivity.class);
        videoIntent.putExtra("videoItem", all_video.get(position).getStr_path());
        // The full list and the start position let the player move within it. These keys match
        // WhatsappStatus.playVideo.
        videoIntent.putExtra("videoList", all_video);
        videoIntent.putExtra("posss", position);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof Activity)) {
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(videoIntent);
    }

    /**
     * Shows the row's menu with Copy and Move. Either saves the row and the choice in
     * "checkcopymove" and opens the folder picker, whose result goes to the fragment when one is
     * given, else to the activity; their onActivityResult does the copy or move.
     */
    void bindCopyMove(final RowHolder holder, final Activity activity, final Fragment fragment) {
        holder.menu.setVisibility(View.VISIBLE);
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                popup.getMenu().add("Copy");
                popup.getMenu().add("Move");
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the row position and the copy-or-move choice are stored in
                        // "checkcopymove". The receiver's onActivityResult has to read them back
                        // from there, since the picker intent carries neither.
                        SharedPreferences.Editor editor = v.getContext().getSharedPreferences("checkcopymove", Context.MODE_PRIVATE).edit();
                        editor.putInt("arryIndex", holder.getAdapterPosition());
                        // The choice is decided by the item title, so "Copy" stores true and
                        // "Move" stores false.
                        editor.putBoolean("ischeck", "Copy".equals(item.getTitle().toString()));
                        // commit writes synchronously, so the values are saved before the picker
                        // opens and long before its result is handled.
                        editor.commit();
                        Intent picker = new Intent(v.getContext(), FolderPickerActivity.class);
                        // With a fragment given, its startActivityForResult delivers the result to
                        // the fragment's onActivityResult instead of the activity's.
                        if (fragment != null) {
                            fragment.startActivityForResult(picker, REQUEST_FOLDER);
                        } else {
                            activity.startActivityForResult(picker, REQUEST_FOLDER);
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
    }
}
