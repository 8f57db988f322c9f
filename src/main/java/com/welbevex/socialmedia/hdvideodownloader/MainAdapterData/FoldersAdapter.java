/*
 * Binds each FolderMedia as a selectable row showing its name and video count. A tap opens
 * VideoSearchActivity with that folder's videos, and the row menu offers Rename, which is handled
 * by Folders.renameDialog. Selection changes go to Folders.BottomMenuHandler.
 */
package com.welbevex.socialmedia.hdvideodownloader.MainAdapterData;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.FolderMedia;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoSearchActivity;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.Folders;

import java.util.ArrayList;

/**
 * The Folders tab's rows: name and video count. A tap shows the folder's videos in
 * VideoSearchActivity; the row menu renames the folder.
 */
public class FoldersAdapter extends SelectableAdapter {

    Activity context;
    Folders folders;
    ArrayList<FolderMedia> folderData;

    public FoldersAdapter(Activity context, Folders folders, ArrayList<FolderMedia> folderData) {
        this.context = context;
        this.folders = folders;
        this.folderData = folderData;
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
        FolderMedia folder = folderData.get(position);
        // The count is appended as-is: 12 gives "12 videos", and 1 gives "1 videos".
        bindRow(holder, folder.getVideoFolderName(), folder.getNoOfVideos() + " videos");
        // The row layout is shared with the other lists, so the menu is switched on explicitly for
        // folder rows.
        holder.menu.setVisibility(View.VISIBLE);
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                popup.getMenu().add("Rename");
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The position is read when Rename is chosen rather than at bind time, so
                        // it still names the right folder if rows have shifted since this row was
                        // bound.
                        int position = holder.getAdapterPosition();
                        folders.renameDialog(folderData.get(position), position);
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return folderData.size();
    }

    @Override
    protected void onTap(int position) {
        Intent intent = new Intent(context, VideoSearchActivity.class);
        // Passes the folder's own video list under "searchvideoList", so the next screen shows
        // only this folder.
        intent.putExtra("searchvideoList", folderData.get(position).getVideoList());
        context.startActivity(intent);
    }

    @Override
    protected void selectionChanged() {
        // Each selection change updates the Folders tab's bottom menu.
        folders.BottomMenuHandler();
    }
}
