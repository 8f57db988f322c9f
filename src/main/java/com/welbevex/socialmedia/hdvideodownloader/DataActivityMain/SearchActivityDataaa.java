package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welbevex.socialmedia.hdvideodownloader.R;
import com.welbevex.socialmedia.hdvideodownloader.SharedPref;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

/**
 * The in-app browser: opens "WebSearchUrl", records each finished page in the history, bookmarks
 * the current page, and offers the video files the pages loaded for download into
 * MainActivity.RootDirectoryVD.
 */
public class SearchActivityDataaa extends AppCompatActivity {
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".webm", ".m4v", ".mkv", ".mov"};
    WebView webView;
    SharedPref sharedPref;
    ArrayList<String> videoUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_web);
        sharedPref = new SharedPref(this);
        Toolbar toolbar = findViewById(R.id.toolbar_web);
        toolbar.inflateMenu(R.menu.menu_browser);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_bookmark) {
                    sharedPref.addPage(SharedPref.BOOKMARKS, webView.getTitle(), webView.getUrl());
                    Toast.makeText(SearchActivityDataaa.this, "Bookmark added", Toast.LENGTH_SHORT).show();
                } else if (item.getItemId() == R.id.action_download) {
                    showVideos();
                }
                return true;
            }
        });

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                sharedPref.addPage(SharedPref.HISTORY, view.getTitle(), url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (isVideo(Uri.parse(url).getPath()) && !videoUrls.contains(url)) {
                    videoUrls.add(url);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("WebSearchUrl"));
    }

    /**
     * Whether a file name or url path ends in a video extension.
     */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        for (String extension : VIDEO_EXTENSIONS) {
            if (path.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private void showVideos() {
        if (videoUrls.isEmpty()) {
            Toast.makeText(this, "No video found on this page", Toast.LENGTH_SHORT).show();
            return;
        }
        final String[] names = new String[videoUrls.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = Uri.parse(videoUrls.get(i)).getLastPathSegment();
        }
        new AlertDialog.Builder(this)
                .setTitle("Download")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(videoUrls.get(which), names[which]);
                    }
                })
                .show();
    }

    /**
     * Fetches the url on a background thread into RootDirectoryVD (a name already taken gets a
     * time prefix), then has the media store scan it.
     */
    private void download(final String url, String name) {
        if (!MainActivity.RootDirectoryVD.exists()) {
            MainActivity.RootDirectoryVD.mkdirs();
        }
        File target = new File(MainActivity.RootDirectoryVD, name);
        if (target.exists()) {
            target = new File(MainActivity.RootDirectoryVD, System.currentTimeMillis() + "_" + name);
        }
        final File file = target;
        Toast.makeText(this, "Downloading " + name, Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    FileUtils.copyURLToFile(new URL(url), file);
                    done = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                }
                final boolean success = done;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
                            Toast.makeText(getApplicationContext(), "Download complete", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
