package com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass;

import android.content.Context;

// SKELETON (to be written)
public class MoveFolder {
    public static void startCopy(boolean a, Model_Video video, String toPath, Context context, boolean b) throws Throwable {
    }
}
