package com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass;

import android.content.Context;

import java.util.ArrayList;

// SKELETON (to be written)
public class MoveViideoData {
    public static void startMove(boolean a, ArrayList<Model_Video> list, Model_Video video, int index, String toPath, Context context, boolean b) throws Throwable {
    }
}
