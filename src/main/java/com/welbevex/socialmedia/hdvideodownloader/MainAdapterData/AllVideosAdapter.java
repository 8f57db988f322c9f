/*
 * Shows All Videos rows through VideoRowsAdapter and adds the Copy/Move menu with the AllVideos
 * fragment as the result receiver. Selection changes refresh that fragment's bottom menu.
 */
package com.welbevex.socialmedia.hdvideodownloader.MainAdapterData;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.AllVideos;

import java.util.ArrayList;

/**
 * The All Videos tab's rows; Copy and Move report to the AllVideos fragment.
 */
public class AllVideosAdapter extends VideoRowsAdapter {

    AllVideos allVideos;

    public AllVideosAdapter(Activity context, ArrayList<Model_Video> all_video, AllVideos allVideos) {
        super(context, all_video);
        this.allVideos = allVideos;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Passing the fragment and a null activity makes bindCopyMove start the folder picker from
        // the fragment, so AllVideos receives the result.
        bindCopyMove(holder, null, allVideos);
    }

    @Override
    protected void selectionChanged() {
        allVideos.BottomMenuHandler();
    }
}
