package com.welbevex.socialmedia.hdvideodownloader;

import android.content.Context;

// SKELETON (to be written)
public class SharedPref {
    public SharedPref(Context context) {
    }
}
