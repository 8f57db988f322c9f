/*
 * Keeps one MediaPlayer for the current item and replaces it for every new song, whether the song
 * comes from a start command, a handler message or the end of the previous song. The two handlers
 * are created in onCreate and cleared in onDestroy, so a non-null handler tells the screens that
 * the service is alive. Handler messages, player callbacks and the screens' clicks all run on the
 * main thread.
 */
package com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util.PlayerConstants;
import com.welbevex.socialmedia.hdvideodownloader.VPlayView.Jzvd;

import java.io.IOException;

/**
 * Plays PlayerConstants.SONGS_LIST in the background from item SONG_NUMBER, at the int extra
 * "START_FROM" (ms), and goes on to the next item at the end. While it runs, a message to
 * SONG_CHANGE_HANDLER plays SONG_NUMBER from its start, and one to PLAY_PAUSE_HANDLER pauses or
 * resumes following SONG_PAUSED.
 */
public class SongService extends Service {

    MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        PlayerConstants.SONG_CHANGE_HANDLER = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Senders set SONG_NUMBER before sending; the chosen song always starts at 0 ms.
                playSong(0);
                return true;
            }
        });
        PlayerConstants.PLAY_PAUSE_HANDLER = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // With no player, the message is ignored and SONG_PAUSED stays as the sender set
                // it.
                if (mediaPlayer != null) {
                    if (PlayerConstants.SONG_PAUSED) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        playSong(intent == null ? 0 : intent.getIntExtra("START_FROM", 0));
        // The system does not recreate the service after killing it; playback resumes only on a
        // new start.
        return START_NOT_STICKY;
    }

    /** Plays SONG_NUMBER from startFrom ms, taking over from the video player; past the list's end the service stops. */
    void playSong(final int startFrom) {
        // Releases the video player's MediaPlayer first, so only one player sounds.
        Jzvd.releaseAllVideos();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Going past the end stops the service. With three songs, finishing index 2 makes
        // SONG_NUMBER 3, which fails this check.
        if (PlayerConstants.SONG_NUMBER < 0 || PlayerConstants.SONG_NUMBER >= PlayerConstants.SONGS_LIST.size()) {
            stopSelf();
            return;
        }
        // Every new song starts unpaused, which keeps the screens' Play/Pause label logic in step.
        PlayerConstants.SONG_PAUSED = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Seeks inside onPrepared, because the player cannot seek before it is prepared.
                mp.seekTo(startFrom);
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Advances the shared index so the screens see which song is now playing.
                PlayerConstants.SONG_NUMBER++;
                playSong(0);
            }
        });
        try {
            mediaPlayer.setDataSource(PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getStr_path());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A source that cannot be opened ends the service, and onDestroy then releases the
            // unprepared player.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Nulled first, so the screens stop messaging a service that is going away.
        PlayerConstants.SONG_CHANGE_HANDLER = null;
        PlayerConstants.PLAY_PAUSE_HANDLER = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; control goes only through start commands and the two handlers.
        return null;
    }
}
