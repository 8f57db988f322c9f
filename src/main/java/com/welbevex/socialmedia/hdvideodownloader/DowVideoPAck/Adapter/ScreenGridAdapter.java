/*
 * Supplies the tiles of a grid through BaseAdapter, one per entry in names. Tile i shows name i
 * under an icon chosen by position from a fixed array. A recycled tile view is reused when one is
 * passed in.
 */
package com.welbevex.socialmedia.hdvideodownloader.DowVideoPAck.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevex.socialmedia.hdvideodownloader.R;

import java.util.ArrayList;

/**
 * The browser home grid: one tile per name, an icon over the name. Icons follow HomeBrowserAc's
 * tile order: four sites, Settings, My Downloads, Bookmark, History.
 */
public class ScreenGridAdapter extends BaseAdapter {
    /**
     * The icon for position i is ICONS[i % ICONS.length]. With more than eight names the icons
     * wrap around, so the ninth name (i = 8) gets the first icon again.
     */
    private static final int[] ICONS = {R.drawable.video_downloader_icon1, R.drawable.video_downloader_icon,
            R.drawable.all_videos_icon1, R.drawable.music_player_icon1, R.drawable.settings_icon1,
            R.drawable.download_icon2, R.drawable.rate_icon1, R.drawable.folders_icon1};
    private final Context context;
    private final ArrayList<String> names;

    public ScreenGridAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow a name if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup p) {
        // A view is inflated only when none is recycled. Both the icon and the text are set on
        // every call, so a reused tile never keeps the previous tile's content.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.browser_grid_item, p, false);
        }
        ((ImageView) v.findViewById(R.id.grid_icon)).setImageResource(ICONS[i % ICONS.length]);
        ((TextView) v.findViewById(R.id.grid_name)).setText(names.get(i));
        return v;
    }
}
