package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.DataHideMAinn.Preferenc;
import com.welbevex.socialmedia.hdvideodownloader.MainAdapterData.SelectableAdapter;
import com.welbevex.socialmedia.hdvideodownloader.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The hidden videos: the files in .MyGallery/downloader/. Tap plays, long press selects; Unhide
 * moves the selected back to the paths recorded in Preferenc "oldPath"; Add opens VideoAllData.
 */
public class DataHideActivity extends AppCompatActivity {

    /**
     * Set by VideoAllData on Back, so the list reloads with what was hidden there.
     */
    public static boolean checkhidevideo = false;

    RecyclerView rView_hide;
    TextView hide_text;
    ArrayList<Model_Video> hide_video = new ArrayList<>();
    HideAdapter hideAdapter;
    Preferenc preferenc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_hide));
        getSupportActionBar().setTitle("Hidden Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferenc = new Preferenc(this);
        hide_text = findViewById(R.id.label_hide);
        rView_hide = findViewById(R.id.rAll_hide);
        rView_hide.setLayoutManager(new LinearLayoutManager(this));
        loadHidden();
    }

    private static File hiddenDir() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + ".MyGallery/downloader/");
    }

    void loadHidden() {
        hide_video = new ArrayList<>();
        File[] files = hiddenDir().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    Model_Video model = new Model_Video();
                    model.setStr_path(file.getPath());
                    model.setStr_thumb(file.getPath());
                    model.setStr_title(file.getName());
                    model.setStr_size(String.valueOf(file.length()));
                    model.setStr_date(String.valueOf(file.lastModified()));
                    model.setStr_fpath(file.getParent());
                    hide_video.add(model);
                }
            }
        }
        hide_text.setVisibility(hide_video.isEmpty() ? View.VISIBLE : View.GONE);
        hideAdapter = new HideAdapter();
        rView_hide.setAdapter(hideAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkhidevideo) {
            checkhidevideo = false;
            loadHidden();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hide, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_hide_add) {
            startActivity(new Intent(this, VideoAllData.class));
            return true;
        } else if (item.getItemId() == R.id.action_unhide) {
            if (hideAdapter.getSelectedCount() > 0) {
                unhideSelected();
            } else {
                Toast.makeText(this, "Select videos to unhide", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each selected file goes back to the latest recorded old path with the same file name; that
     * path leaves "oldPath" and the restored file is scanned. A file with no recorded path stays.
     */
    void unhideSelected() {
        ArrayList<String> oldPaths = preferenc.getListString("oldPath");
        SparseBooleanArray selected = hideAdapter.getSelectedIds();
        for (int i = 0; i < selected.size(); i++) {
            File hidden = new File(hide_video.get(selected.keyAt(i)).getStr_path());
            for (int j = oldPaths.size() - 1; j >= 0; j--) {
                File old = new File(oldPaths.get(j));
                if (old.getName().equals(hidden.getName())) {
                    try {
                        FileUtils.moveFile(hidden, old);
                        oldPaths.remove(j);
                        MediaScannerConnection.scanFile(this, new String[]{old.getPath()}, null, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        preferenc.putListString("oldPath", oldPaths);
        Toast.makeText(this, "Successfully Unhide Video", Toast.LENGTH_SHORT).show();
        hideAdapter.removeSelection();
        loadHidden();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    class HideAdapter extends SelectableAdapter {

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            Model_Video video = hide_video.get(position);
            bindRow(holder, video.getStr_title(), Formatter.formatShortFileSize(DataHideActivity.this, Long.parseLong(video.getStr_size())));
        }

        @Override
        public int getItemCount() {
            return hide_video.size();
        }

        @Override
        protected void selectionChanged() {
            getSupportActionBar().setTitle(getSelectedCount() > 0 ? getSelectedCount() + " selected" : "Hidden Videos");
        }

        @Override
        protected void onTap(int position) {
            Intent intent = new Intent(DataHideActivity.this, VideoViewActivity.class);
            intent.putExtra("videoItem", hide_video.get(position).getStr_path());
            intent.putExtra("videoList", hide_video);
            intent.putExtra("posss", position);
            startActivity(intent);
        }
    }
}
