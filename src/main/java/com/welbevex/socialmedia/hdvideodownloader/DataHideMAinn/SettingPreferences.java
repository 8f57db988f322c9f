/*
 * Static accessors for the two integer sort modes in the private "SettingPreferences" file. The
 * caller supplies the key, and the videos and folders pairs behave identically, so only the key
 * keeps the two settings apart.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn;

import android.content.Context;

/**
 * The saved sort modes. All videos: 0 title, 1 duration, 2 size, 3 date. Folders: 0 name,
 * 1 number of videos.
 */
public class SettingPreferences {

    private static final String PREFS = "SettingPreferences";

    public static int getAllVideos(Context context, String key) {
        // The default of 0 means the title sort until a mode has been saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setAllVideos(Context context, String key, int mode) {
        // commit finishes the write before returning, so a read right after gets the new mode.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, mode).commit();
    }

    public static int getAllfolder(Context context, String key) {
        // The default of 0 means the name sort for folders until a mode is saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setAllfolder(Context context, String key, int mode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, mode).commit();
    }
}
