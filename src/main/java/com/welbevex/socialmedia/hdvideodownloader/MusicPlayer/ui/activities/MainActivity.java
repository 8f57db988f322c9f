/*
 * Lists the device's audio files from the media store, sorted by title, and hands playback to
 * SongService through the static fields of PlayerConstants. Tapping a row publishes the list and
 * the tapped index, then either starts the service or, if it already runs, sends a message to its
 * song-change handler. The play/pause label flips SONG_PAUSED and then messages the service's
 * play/pause handler, which reads that flag. Both handlers exist only while the service runs, so
 * every use first checks for them or for the running service.
 */
package com.welbevex.socialmedia.hdvideodownloader.MusicPlayer.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.R;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.service.SongService;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util.PlayerConstants;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util.UtilFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The music player: the phone's audio files, played through SongService.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Filled in the same loop and order as the displayed rows, so a row's position is also this
     * list's index for that song.
     */
    ArrayList<Model_Video> arrayList_songs = new ArrayList<>();
    TextView txt_play_pause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_main);
        Toolbar toolbar = findViewById(R.id.music_toolbar);
        toolbar.setTitle("Music Player");
        setSupportActionBar(toolbar);

        List<Map<String, String>> rows = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.TITLE + " ASC");
        // A null cursor leaves both lists empty, and the empty view below is then shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Model_Video song = new Model_Video();
                song.setStr_path(cursor.getString(0));
                song.setStr_title(cursor.getString(1));
                // The artist column goes only to the displayed row. The model keeps the path, the
                // title and the duration string exactly as the media store returns it.
                song.setStr_duration(cursor.getString(2));
                arrayList_songs.add(song);

                Map<String, String> row = new HashMap<>();
                row.put("title", cursor.getString(1));
                row.put("artist", cursor.getString(3));
                rows.add(row);
            }
            cursor.close();
        }

        ListView listView = findViewById(R.id.music_list);
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "artist"}, new int[]{android.R.id.text1, android.R.id.text2}));
        findViewById(R.id.music_empty).setVisibility(arrayList_songs.isEmpty() ? View.VISIBLE : View.GONE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The service reads these fields, so they must be set before it is started or
                // messaged. The activity's own list object is shared here, not copied.
                PlayerConstants.SONGS_LIST = arrayList_songs;
                PlayerConstants.SONG_NUMBER = position;
                PlayerConstants.SONG_PAUSED = false;
                // A newly started service plays SONG_NUMBER from 0 ms, because this intent carries
                // no START_FROM extra. A service that is already running gets a message and also
                // plays the song from its start.
                if (!UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
                    startService(new Intent(MainActivity.this, SongService.class));
                } else {
                    PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
                }
                txt_play_pause.setText("Pause");
            }
        });

        // Assigned after the item listener is set. That listener reads the field only on a click,
        // and clicks come after onCreate returns.
        txt_play_pause = findViewById(R.id.music_play_pause);
        // Shows Pause only while a service runs and is not paused. With no service, either the
        // null handler or the flag's initial true gives Play.
        txt_play_pause.setText(PlayerConstants.PLAY_PAUSE_HANDLER != null && !PlayerConstants.SONG_PAUSED ? "Pause" : "Play");
        txt_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no service running there is nothing to toggle, so the flag and the label
                // stay as they are.
                if (PlayerConstants.PLAY_PAUSE_HANDLER == null) {
                    return;
                }
                // Flipped before the message is sent, because the handler reads SONG_PAUSED to
                // choose between pause and start.
                PlayerConstants.SONG_PAUSED = !PlayerConstants.SONG_PAUSED;
                txt_play_pause.setText(PlayerConstants.SONG_PAUSED ? "Play" : "Pause");
                PlayerConstants.PLAY_PAUSE_HANDLER.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER.obtainMessage());
            }
        });
    }
}
