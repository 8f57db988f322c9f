/*
 * Static fields through which the screens tell SongService what to play and whether to pause, and
 * through which the service exposes its handlers.
 */
package com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util;

import android.os.Handler;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;

import java.util.ArrayList;

/**
 * State shared by the player screens and SongService.
 */
public class PlayerConstants {
    /** The list the service plays. */
    public static ArrayList<Model_Video> SONGS_LIST = new ArrayList<>();
    /** The index in SONGS_LIST to play. */
    public static int SONG_NUMBER = 0;
    /**
     * Starts true, so no screen shows Pause before any song has played. The service sets it to
     * false at each new song, and the screens flip it.
     */
    public static boolean SONG_PAUSED = true;
    /** Set by the running service: a message makes it play SONG_NUMBER. */
    public static Handler SONG_CHANGE_HANDLER;
    /** Set by the running service: a message makes it pause or resume, following SONG_PAUSED. */
    public static Handler PLAY_PAUSE_HANDLER;
}
