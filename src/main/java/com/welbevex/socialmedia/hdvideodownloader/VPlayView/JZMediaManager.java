/*
 * Keeps the video player's single MediaPlayer in one static instance, so the view, its static
 * helpers and SongService all reach the same player. release() clears the slot, so a null player
 * always means none is loaded.
 */
package com.welbevex.socialmedia.hdvideodownloader.VPlayView;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer the video player uses.
 */
public class JZMediaManager {

    private static final JZMediaManager INSTANCE = new JZMediaManager();

    public final JZMediaSystem jzMediaInterface = new JZMediaSystem();

    public static JZMediaManager instance() {
        return INSTANCE;
    }

    /**
     * Pauses only a player that is playing; a missing or stopped one is left alone.
     */
    public static void pause() {
        MediaPlayer mediaPlayer = instance().jzMediaInterface.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static class JZMediaSystem {

        /** The player of the video on screen, null when none is loaded. */
        public MediaPlayer mediaPlayer;

        /** The playback position in ms, 0 when no player is loaded. */
        public int getCurrentPosition() {
            return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        }

        /**
         * Nulls the field after releasing, so later checks never touch a released player.
         */
        void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
