/*
 * Tests for the music player screen, which is reached by clicking bottom-bar item 3 on the main
 * screen. The test captures the MediaPlayer that SongService creates through a ShadowMediaPlayer
 * create listener. A tapped song only starts the service, so the test builds and starts that
 * service itself before checking playback and the play/pause label.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevex.socialmedia.hdvideodownloader.MusicPlayer.ui.activities.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.service.SongService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * Robolectric only records the start request, so this takes the recorded intent, checks that
     * it targets the music activity, and builds that activity from the same intent so that its
     * extras reach it.
     */
    static MainActivity openMusicPlayer() {
        AppHost.start().get().findViewById(R.id.linearLayoutBar3).performClick();
        AppHost.idle();
        Intent started = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity music = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        AppHost.idle();
        return music;
    }

    @Test
    public void listsSongsPlaysTappedOneAndPauses() throws Exception {
        AppHost.phone();
        AppHost.media("Music/a.mp3", 1000, 60000);
        File b = AppHost.media("Music/b.mp3", 1000, 60000);
        // A one-slot array lets the listener lambda hand back the player, since a lambda cannot
        // assign a local variable.
        final MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> created[0] = mp);
        MainActivity music = openMusicPlayer();

        ListView list = music.findViewById(R.id.music_list);
        assertEquals(2, list.getAdapter().getCount());
        // The two rows follow the file names a and b; the second row's label shows the name
        // without its .mp3 extension.
        View second = list.getChildAt(1);
        assertEquals("b", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        // The tap only asks for SongService; nothing plays until the service below is created and
        // given a start command.
        list.performItemClick(second, 1, list.getItemIdAtPosition(1));
        AppHost.idle();

        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(SongService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SongService.class, service).create().startCommand(0, 1);
        AppHost.idle();
        // The service's player must hold b's path, proving that the tapped row, not the first one,
        // was played.
        assertEquals(DataSource.toDataSource(b.getAbsolutePath()), shadowOf(created[0]).getDataSource());
        assertTrue(created[0].isPlaying());

        TextView playPause = music.findViewById(R.id.music_play_pause);
        // The label names the action the button will take next: Pause while playing, Play after
        // pausing.
        assertEquals("Pause", playPause.getText().toString());
        playPause.performClick();
        AppHost.idle();
        assertFalse(created[0].isPlaying());
        assertEquals("Play", playPause.getText().toString());
    }

    @Test
    public void noAudioSaysNoSongsFound() {
        AppHost.phone();
        MainActivity music = openMusicPlayer();
        assertEquals(View.VISIBLE, music.findViewById(R.id.music_empty).getVisibility());
        assertEquals("No songs found", ((TextView) music.findViewById(R.id.music_empty)).getText().toString());
    }
}
