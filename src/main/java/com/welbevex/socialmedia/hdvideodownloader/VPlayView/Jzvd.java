/*
 * Drives one shared MediaPlayer, kept in JZMediaManager, for a list of items. play() releases the
 * previous player, makes a new one, stores it in the manager and prepares it asynchronously. The
 * prepared callback then starts it, and the completion callback moves on to the next index. The
 * surface callbacks attach or detach the display of whichever player the manager holds, so a
 * player made before the surface exists is shown once the surface appears.
 */
package com.welbevex.socialmedia.hdvideodownloader.VPlayView;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The player view: the picture, the title, and Previous, Play/Pause and Next through the list it
 * plays. At the end of an item it goes on to the next.
 */
public class Jzvd extends FrameLayout {

    /** The index in the list of the item playing. */
    public static int current_index = 0;

    /**
     * Set by JzvdStd.startFullscreen; playIndex and the completion callback look up items in it.
     */
    ArrayList<Model_Video> list = new ArrayList<>();

    SurfaceView surfaceView;
    /** The surface's holder while the surface exists, else null. */
    SurfaceHolder surfaceHolder;
    TextView titleTextView, startButton;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.player_view, this);
        surfaceView = findViewById(R.id.player_surface);
        titleTextView = findViewById(R.id.player_title);
        startButton = findViewById(R.id.player_play);

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Kept so that play() can attach a player created while the surface already
                // exists.
                surfaceHolder = holder;
                MediaPlayer mediaPlayer = JZMediaManager.instance().jzMediaInterface.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detached before the surface goes, so the player does not draw onto a destroyed
                // surface.
                surfaceHolder = null;
                MediaPlayer mediaPlayer = JZMediaManager.instance().jzMediaInterface.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });

        findViewById(R.id.player_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 this asks for -1, which playIndex ignores. Next at the last item
                // likewise does nothing.
                playIndex(current_index - 1);
            }
        });
        findViewById(R.id.player_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playIndex(current_index + 1);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no player loaded, as after a failed source, the tap is ignored and the
                // label is unchanged.
                MediaPlayer mediaPlayer = JZMediaManager.instance().jzMediaInterface.mediaPlayer;
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    startButton.setText("Play");
                } else {
                    mediaPlayer.start();
                    startButton.setText("Pause");
                }
            }
        });
    }

    /** Plays the list's item at index, titled with its file name; out of the list does nothing. */
    void playIndex(int index) {
        if (index < 0 || index >= list.size()) {
            return;
        }
        String path = list.get(index).getStr_path();
        // The title is the path's file name: /sdcard/Movies/Holiday.mp4 shows as Holiday.mp4.
        play(path, new File(path).getName(), index);
    }

    void play(String url, String title, int index) {
        // The index and title change before loading, so they stay updated even when the source
        // then fails.
        current_index = index;
        titleTextView.setText(title);
        // Shows Pause at once, because the prepared callback starts playback without any further
        // input.
        startButton.setText("Pause");

        releaseAllVideos();
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Stored before preparing, so the surface callbacks and the buttons reach the new player
        // immediately.
        JZMediaManager.instance().jzMediaInterface.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With three items, finishing index 2 fails 3 < 3, so playback stops there and the
                // label offers Play again.
                if (current_index + 1 < list.size()) {
                    playIndex(current_index + 1);
                } else {
                    startButton.setText("Play");
                }
            }
        });
        // If the surface does not exist yet, surfaceCreated attaches the display later.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Release clears the manager's slot, so button taps are ignored until another item
            // plays.
            releaseAllVideos();
            Toast.makeText(getContext(), "Can't play this video", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so SongService can stop the video without holding a view.
     */
    public static void releaseAllVideos() {
        JZMediaManager.instance().jzMediaInterface.release();
    }
}
