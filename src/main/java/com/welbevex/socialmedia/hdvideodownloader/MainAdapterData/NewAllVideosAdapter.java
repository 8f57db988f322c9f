package com.welbevex.socialmedia.hdvideodownloader.MainAdapterData;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoAllData;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;

import java.util.ArrayList;

// SKELETON (to be written)
public class NewAllVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SparseBooleanArray selected = new SparseBooleanArray();
    public NewAllVideosAdapter(android.content.Context context, ArrayList<Model_Video> list, VideoAllData owner) { }
    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int t) { return new RecyclerView.ViewHolder(new View(p.getContext())) {}; }
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) { }
    @Override public int getItemCount() { return 0; }
    public int getSelectedCount() { return selected.size(); }
    public SparseBooleanArray getSelectedIds() { return selected; }
    public void selectView(int position, boolean value) { }
    public void removeSelection() { }
}
