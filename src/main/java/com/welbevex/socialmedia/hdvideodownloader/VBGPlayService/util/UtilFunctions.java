package com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util;

import android.content.Context;

// SKELETON (to be written)
public class UtilFunctions {
    public static boolean isServiceRunning(String className, Context context) { return false; }
}
