package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.welbevex.socialmedia.hdvideodownloader.R;
import com.welbevex.socialmedia.hdvideodownloader.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Bookmarks (tab 0) and History (tab 1); "settab" picks the tab shown first. A tap opens the page
 * in the browser.
 */
public class ActBookMarkAccc extends AppCompatActivity {
    ListView listView;
    TextView empty;
    ArrayList<String[]> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_list);
        ((Toolbar) findViewById(R.id.toolbar_list)).setTitle("Bookmarks & History");
        empty = findViewById(R.id.empty_list);
        listView = findViewById(R.id.list_browser);
        listView.setEmptyView(empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActBookMarkAccc.this, SearchActivityDataaa.class);
                intent.putExtra("WebSearchUrl", pages.get(position)[1]);
                startActivity(intent);
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs_list);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText("Bookmarks"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        int tab = getIntent().getIntExtra("settab", 0);
        tabLayout.getTabAt(tab).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(tab);
    }

    private void showTab(int tab) {
        pages = new SharedPref(this).getPages(tab == 0 ? SharedPref.BOOKMARKS : SharedPref.HISTORY);
        empty.setText(tab == 0 ? "No bookmarks yet" : "No history yet");
        ArrayList<Map<String, String>> rows = new ArrayList<>();
        for (String[] page : pages) {
            Map<String, String> row = new HashMap<>();
            row.put("title", page[0]);
            row.put("url", page[1]);
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "url"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
