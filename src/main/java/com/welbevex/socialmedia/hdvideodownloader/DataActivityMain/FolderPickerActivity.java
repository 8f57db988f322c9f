package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbevex.socialmedia.hdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Browses the folders of external storage. Select returns the folder shown in the "data" extra;
 * Back goes up a level, and at the top cancels.
 */
public class FolderPickerActivity extends AppCompatActivity {

    File rootDir;
    File currentDir;
    TextView folder_path;
    ArrayList<String> folderNames = new ArrayList<>();
    ArrayAdapter<String> folderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_picker);

        folder_path = findViewById(R.id.folder_picker_path);
        ListView folder_list = findViewById(R.id.folder_picker_list);
        folderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folderNames);
        folder_list.setAdapter(folderAdapter);
        folder_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFolder(new File(currentDir, folderNames.get(position)));
            }
        });

        Button select = findViewById(R.id.folder_picker_select);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("data", currentDir.getAbsolutePath()));
                finish();
            }
        });

        rootDir = Environment.getExternalStorageDirectory();
        showFolder(rootDir);
    }

    /**
     * Lists the visible sub-folders of dir, by name.
     */
    void showFolder(File dir) {
        currentDir = dir;
        folder_path.setText(dir.getAbsolutePath());
        folderNames.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && !file.isHidden()) {
                    folderNames.add(file.getName());
                }
            }
        }
        Collections.sort(folderNames);
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (currentDir.equals(rootDir)) {
            super.onBackPressed();
        } else {
            showFolder(currentDir.getParentFile());
        }
    }
}
