package com.welbevex.socialmedia.hdvideodownloader.VPlayView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// SKELETON (to be written)
public class Jzvd extends FrameLayout {
    public static int current_index = 0;
    public Jzvd(Context context) { super(context); }
    public Jzvd(Context context, AttributeSet attrs) { super(context, attrs); }
    public static void releaseAllVideos() { }
}
