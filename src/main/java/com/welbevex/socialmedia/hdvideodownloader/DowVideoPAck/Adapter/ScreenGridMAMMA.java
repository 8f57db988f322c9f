package com.welbevex.socialmedia.hdvideodownloader.DowVideoPAck.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// SKELETON (to be written)
public class ScreenGridMAMMA extends BaseAdapter {
    public ScreenGridMAMMA(Context context, ArrayList<String> names) { }
    @Override public int getCount() { return 0; }
    @Override public Object getItem(int i) { return null; }
    @Override public long getItemId(int i) { return i; }
    @Override public View getView(int i, View v, ViewGroup p) { return v; }
}
