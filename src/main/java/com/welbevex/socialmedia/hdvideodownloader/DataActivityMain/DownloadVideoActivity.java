package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * My Downloads: the video files in MainActivity.RootDirectoryVD, newest first, with name and
 * size; a tap plays one.
 */
public class DownloadVideoActivity extends AppCompatActivity {
    ArrayList<Model_Video> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_list);
        ((Toolbar) findViewById(R.id.toolbar_list)).setTitle("My Downloads");
        TextView empty = findViewById(R.id.empty_list);
        empty.setText("No downloads yet");
        ListView listView = findViewById(R.id.list_browser);
        listView.setEmptyView(empty);

        ArrayList<Map<String, String>> rows = new ArrayList<>();
        File[] files = MainActivity.RootDirectoryVD.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                if (file.isFile() && SearchActivityDataaa.isVideo(file.getName())) {
                    Model_Video video = new Model_Video();
                    video.setStr_path(file.getAbsolutePath());
                    video.setStr_title(file.getName());
                    video.setStr_size(Formatter.formatFileSize(this, file.length()));
                    video.setStr_fpath(file.getParent());
                    videoList.add(video);
                    Map<String, String> row = new HashMap<>();
                    row.put("name", video.getStr_title());
                    row.put("size", video.getStr_size());
                    rows.add(row);
                }
            }
        }
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "size"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DownloadVideoActivity.this, VideoViewActivity.class);
                intent.putExtra("videoItem", videoList.get(position).getStr_path());
                intent.putExtra("videoList", videoList);
                intent.putExtra("posss", position);
                startActivity(intent);
            }
        });
    }
}
