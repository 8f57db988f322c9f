/*
 * VideoRowsAdapter rows that never call bindCopyMove, so no menu listener is set. Selection
 * changes notify no owner.
 */
package com.welbevex.socialmedia.hdvideodownloader.MainAdapterData;

import android.content.Context;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoSearchActivity;

import java.util.ArrayList;

/**
 * The search screen's rows: the videos matching the query, no row menu.
 */
public class SearchVideosAdapter extends VideoRowsAdapter {

    public SearchVideosAdapter(Context context, ArrayList<Model_Video> all_video, VideoSearchActivity videoSearchActivity) {
        super(context, all_video);
    }

    /**
     * Shows only the given videos; a tap then plays within them.
     */
    public void setFilter(ArrayList<Model_Video> filtered) {
        // Works on a copy, so later changes to the caller's list leave the rows alone. Because
        // onTap sends all_video, playback stays within the filtered videos.
        all_video = new ArrayList<>(filtered);
        // Saved positions belong to the previous list, so they are dropped. removeSelection also
        // triggers the full redraw that shows the new rows.
        removeSelection();
    }

    /**
     * Nothing outside the adapter reacts to selection here; only the row highlight changes.
     */
    @Override
    protected void selectionChanged() {
    }
}
