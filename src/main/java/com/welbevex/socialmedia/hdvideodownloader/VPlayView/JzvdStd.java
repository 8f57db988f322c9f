package com.welbevex.socialmedia.hdvideodownloader.VPlayView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;

import java.util.ArrayList;

// SKELETON (to be written)
public class JzvdStd extends Jzvd {
    public JzvdStd(Context context) { super(context); }
    public JzvdStd(Context context, AttributeSet attrs) { super(context, attrs); }
    public static void startFullscreen(Context context, Class _class, String url, String title, int index, ArrayList<Model_Video> list, Activity activity) { }
    public static boolean getFromSP(String key) { return false; }
}
