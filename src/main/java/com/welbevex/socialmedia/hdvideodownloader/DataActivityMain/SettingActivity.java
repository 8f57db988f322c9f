/*
 * Shows the settings screen and saves each choice the moment it changes. onCreate first puts each
 * control into its saved state and only then attaches its listener, so restoring a choice never
 * writes it back. The two sort modes are stored as indexes through SettingPreferences, and the id
 * arrays map each index to a radio button and back. The background-play checkbox reads and writes
 * the "PROJECT_NAME" preferences file directly.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.SettingPreferences;
import com.welbevex.socialmedia.hdvideodownloader.R;

/**
 * The sort modes of All Videos ("Allvideos") and Folders ("Allfolders") and background play
 * ("checkbgplayer" in "PROJECT_NAME"), each saved as soon as it is chosen.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * A button's position in these arrays is the saved mode, so reordering them changes what
     * existing saved values mean. The saved index is used directly as a position, so it must stay
     * in 0..3 here and in 0..1 for folders.
     */
    static final int[] ALL_VIDEOS_IDS = {R.id.sort_title, R.id.sort_duration, R.id.sort_size, R.id.sort_date};
    static final int[] FOLDERS_IDS = {R.id.folder_name, R.id.folder_count};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_setting));
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RadioGroup radio_allvideos = findViewById(R.id.radio_allvideos);
        // check() runs before the listener exists, so restoring the saved mode does not fire a
        // save.
        radio_allvideos.check(ALL_VIDEOS_IDS[SettingPreferences.getAllVideos(this, "Allvideos")]);
        radio_allvideos.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned back into its position: checking sort_size saves 2.
                SettingPreferences.setAllVideos(SettingActivity.this, "Allvideos", indexOf(ALL_VIDEOS_IDS, checkedId));
            }
        });

        RadioGroup radio_folders = findViewById(R.id.radio_folders);
        radio_folders.check(FOLDERS_IDS[SettingPreferences.getAllfolder(this, "Allfolders")]);
        radio_folders.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SettingPreferences.setAllfolder(SettingActivity.this, "Allfolders", indexOf(FOLDERS_IDS, checkedId));
            }
        });

        CheckBox check_bgplayer = findViewById(R.id.check_bgplayer);
        // The default is false, so background play is off until the box has been ticked once.
        check_bgplayer.setChecked(getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("checkbgplayer", false));
        check_bgplayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit().putBoolean("checkbgplayer", isChecked).commit();
            }
        });
    }

    /**
     * Linear search that maps a button id to its position. Any id not in the array, such as the -1
     * RadioGroup passes when its check is cleared, maps to 0 and so saves the first mode.
     */
    static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts exactly like Back.
        onBackPressed();
        return true;
    }
}
