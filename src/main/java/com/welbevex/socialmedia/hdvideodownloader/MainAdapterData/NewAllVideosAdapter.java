/*
 * Uses VideoRowsAdapter's rows with a Copy/Move menu whose folder-picker result goes to the
 * VideoAllData activity. Selection changes refresh that activity's bottom menu.
 */
package com.welbevex.socialmedia.hdvideodownloader.MainAdapterData;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoAllData;

import java.util.ArrayList;

/**
 * VideoAllData's rows; Copy and Move report to that activity.
 */
public class NewAllVideosAdapter extends VideoRowsAdapter {

    VideoAllData videoAllData;

    public NewAllVideosAdapter(Context context, ArrayList<Model_Video> all_video, VideoAllData videoAllData) {
        super(context, all_video);
        this.videoAllData = videoAllData;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Passing a null fragment makes bindCopyMove call startActivityForResult on VideoAllData,
        // so the activity's onActivityResult does the copy or move.
        bindCopyMove(holder, videoAllData, null);
    }

    @Override
    protected void selectionChanged() {
        videoAllData.BottomMenuHandler();
    }
}
