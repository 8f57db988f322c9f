/*
 * Shows the device's videos in a list and filters it by title as the user types in a toolbar
 * search box. The full list either arrives as the "searchvideoList" intent extra or is read from
 * MediaStore once storage permission is held. The path runs from onCreate through init and
 * fn_checkpermission to fn_video, possibly by way of onRequestPermissionsResult. fn_video keeps
 * the full list in all_video and builds the adapter. Each text change then runs search, which
 * filters all_video and hands the matches to the adapter's setFilter. The typed query is kept
 * across recreation through onSaveInstanceState and written back into the search box when the menu
 * is built.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.MyApp;
import com.welbevex.socialmedia.hdvideodownloader.MainAdapterData.SearchVideosAdapter;
import com.welbevex.socialmedia.hdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class VideoSearchActivity
    extends AppCompatActivity implements SearchView.OnQueryTextListener {

  /**
   * Bundle key under which the current query is saved and restored.
   */
  public static final String QUERY      = "query";
  /**
   * Placeholder view with the platform's empty id, shown by fn_video when the list holds no
   * videos.
   */
  TextView          empty;
  ListView mListView;
  private SearchView searchView;
  /**
   * Lower-cased last query; null until it is restored from saved state or typed.
   */
  private String     query;
  /**
   * Full unfiltered list. search always filters from it, not from the adapter's current contents,
   * so deleting characters widens the results again.
   */
  ArrayList<Model_Video> all_video;
  RecyclerView rView_all_video;
  SearchVideosAdapter searchVideosAdapter;
  Toolbar            toolbar;
  /**
   * Filled only by fetchAllVideos, with the .mp4 files found on external storage.
   */
  public ArrayList<File> videos;
  /**
   * Request code that onRequestPermissionsResult matches before loading the list.
   */
  static final int REQUEST_PERMISSIONS = 100;
  ArrayAdapter  mAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_search);

    toolbar = findViewById(R.id.toolbar);
    empty = findViewById(android.R.id.empty);

    setUpToolBar();

    // Restored before init and before the options menu is built, so onCreateOptionsMenu can put it
    // back into the search box.
    if (savedInstanceState != null) {
      query = savedInstanceState.getString(QUERY);
    }

      init();


  }


    public void init() {


        rView_all_video = (RecyclerView) findViewById(R.id.recycler_view);
        rView_all_video.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        fn_checkpermission();

    }

  /**
   * If neither storage permission is granted, both are requested (again, after a denial) and the
   * list is built in onRequestPermissionsResult. Otherwise the list is loaded straight away.
   */
  private void fn_checkpermission() {
    if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
      if ((ActivityCompat.shouldShowRequestPermissionRationale(VideoSearchActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
          && (ActivityCompat.shouldShowRequestPermissionRationale(VideoSearchActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
        ActivityCompat.requestPermissions(VideoSearchActivity.this, new String[]
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
      } else {
        ActivityCompat.requestPermissions(VideoSearchActivity.this, new String[]
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
      }
    }
    else {
      fn_video();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result is checked; it belongs to WRITE_EXTERNAL_STORAGE, the first entry of
    // the requested array. On denial nothing is loaded, all_video stays null and search returns
    // early.
    if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      fn_video();
    }
  }

  public void fn_video() {

      // A list supplied by the caller takes priority and skips the MediaStore query entirely; the
      // cast is unchecked, so the extra must hold Model_Video items.
      all_video = (ArrayList<Model_Video>) getIntent().getSerializableExtra("searchvideoList");


      if (all_video == null) {

          all_video = new ArrayList<>();
          Cursor cursor;
          int column_index_data, thum;

          String videoPath;

          Uri uri;

          String[] projection = {


                  MediaStore.MediaColumns.DATA,
                  MediaStore.Video.Media._ID,
                  MediaStore.Video.Thumbnails.DATA,
                  MediaStore.Video.Media.DISPLAY_NAME,
                  MediaStore.Video.Media.DURATION,
                  MediaStore.Video.Media.SIZE,
                  MediaStore.Video.Media.DATE_MODIFIED,

          };

          uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;


          // Videos are ordered by DATE_TAKEN, newest first.
          cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
          // projection[2] and projection[0] both name the standard _data column, so
          // column_index_data and thum point to the same column and the thumb field also gets the
          // file path.
          column_index_data = cursor.getColumnIndexOrThrow(projection[2]);

          thum = cursor.getColumnIndexOrThrow(projection[0]);

          int nameIndex = cursor.getColumnIndexOrThrow(projection[3]);
          int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

          int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

          int dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

          while (cursor.moveToNext()) {

              // Rows without a display name or size are skipped, as are rows whose file is no
              // longer on disk even though MediaStore still lists it.
              if (cursor.getString(nameIndex) != null && cursor.getString(sizeIndex) != null) {
                  videoPath = cursor.getString(column_index_data);
                  File file = new File(videoPath);

                  if (file.exists()) {

                      Model_Video model_video = new Model_Video();
                      model_video.setStr_path(videoPath);
                      model_video.setStr_thumb(cursor.getString(thum));
                      model_video.setStr_title(cursor.getString(nameIndex));

                      if (cursor.getString(durationIndex) != null) {
                          // Duration is kept as a string of milliseconds, whichever way it was
                          // found.
                          model_video.setStr_duration(cursor.getString(durationIndex));
                      } else {
                          // MediaStore has no duration for this file, read it from the file itself
                          MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                          metaRetriever.setDataSource(MyApp.getContext(), Uri.parse(videoPath));
                          String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                          try { metaRetriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                          // A file without a duration either, such as a partial download, counts as 0.
                          long timeInMillisec = duration == null ? 0 : Long.parseLong(duration);

                          model_video.setStr_duration("" + timeInMillisec);
                      }

                      // Size stays in bytes as MediaStore gives it, and the date is DATE_MODIFIED
                      // in seconds since the epoch, both stored as strings.
                      model_video.setStr_size(cursor.getString(sizeIndex));
                      model_video.setStr_date(cursor.getString(dateIndex));
                      all_video.add(model_video);
                  }
              }
          }
          cursor.close();
      }
      // The placeholder is set for both outcomes, so a list with entries hides it again.
      if (all_video.size() == 0) {
          empty.setVisibility(View.VISIBLE);
      } else {
          empty.setVisibility(View.GONE);
      }



      // The adapter starts with the full list; search later swaps in filtered lists through
      // setFilter.
      searchVideosAdapter = new SearchVideosAdapter(getApplicationContext(), all_video, VideoSearchActivity.this);
      rView_all_video.setAdapter(searchVideosAdapter);




  }

  public  void fetchAllVideos()
  {
    // Replaces all_video with a new list, which findVideos then fills as it walks the directories.
    all_video = new ArrayList<>();
    videos = findVideos(Environment.getExternalStorageDirectory());
  }

  // Recursively collects .mp4 files below the given directory, skipping hidden directories
  public ArrayList<File> findVideos(File file) {
    ArrayList<File> arrayList=new ArrayList<>();
    File[] files=file.listFiles();
    for (File singleFile:files){
      // Visible directories are searched recursively; everything else, including hidden
      // directories, falls through to the name test below.
      if (singleFile.isDirectory() && !singleFile.isHidden()){
        arrayList.addAll(findVideos(singleFile));
      }

      else {
        // The test is case-sensitive, so a name ending in ".MP4" is not picked up.
        if (singleFile.getName().endsWith(".mp4")){
          arrayList.add(singleFile);
          Model_Video data=new Model_Video();
          data.setStr_path(singleFile.getPath());
          data.setStr_title(singleFile.getName());

          Uri uri = Uri.fromFile(singleFile);
          MediaMetadataRetriever retriever = new MediaMetadataRetriever();
          retriever.setDataSource(getApplicationContext(), uri);
          String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
          Date lastModDate = new Date(singleFile.lastModified());


          // The duration string from the retriever is parsed as milliseconds.
          long timeInMilliseconds = Long.parseLong(time);


          try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }

          data.setStr_duration(String.valueOf(timeInMilliseconds));
          // The date is stored as Date.toString text and the size as whole kilobytes, e.g.
          // 2,500,000 bytes becomes 2441.
          data.setStr_date(String.valueOf(lastModDate));
          data.setStr_size(String.valueOf(singleFile.length()/1024));
          data.setStr_fpath(singleFile.getParent());

          all_video.add(data);
        }


      }
    }

    return  arrayList;

  }






  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the lower-cased query, or null when nothing was typed.
    outState.putString(QUERY, query);
  }

  private void setUpToolBar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_search, menu);
    MenuItem myActionMenuItem = menu.findItem(R.id.search);
    searchView = (SearchView) myActionMenuItem.getActionView();
    searchView.setQueryHint(getString(R.string.search_video_hint));

    // Lets the search box fill the whole toolbar width instead of stopping at its default cap.
    searchView.setMaxWidth(Integer.MAX_VALUE);
    // Opens the search box as soon as the screen appears.
    myActionMenuItem.expandActionView();
    myActionMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing the search box leaves the screen; returning false keeps the item expanded
        // while that happens.
        onBackPressed();
        return false;
      }
    });
    // The listener is attached only in a later posted task, so restoring the query here does not
    // run search.
    searchView.setQuery(query, false);
    searchView.post(new Runnable() {
      @Override
      public void run() {
        searchView.setOnQueryTextListener(VideoSearchActivity.this);
      }
    });
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow behaves like back.
    if (item.getItemId() == android.R.id.home) onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  private void search(String query) {
    this.query = query;
    // Both the query and the titles are lower-cased, giving a case-insensitive substring match:
    // "Cat" finds "my_cat.mp4", and an empty query matches every title.
    this.query = this.query.toLowerCase();
    // No list until storage may be read.
    if (all_video == null) return;
    final ArrayList<Model_Video> filteritems = new ArrayList<>();
    for (Model_Video item : all_video) {

      if (item.getStr_title().toLowerCase().contains(this.query)) {
        filteritems.add(item);
      }
    }

    searchVideosAdapter.setFilter(filteritems);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    hideSoftKeyboard();
    // Returning false leaves the submit to the SearchView's default handling; the list is already
    // filtered by onQueryTextChange.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Filters on every keystroke.
    search(newText);
    return false;
  }

  private void hideSoftKeyboard() {
    // Clearing focus from the search box hides the soft keyboard.
    if (searchView != null) searchView.clearFocus();
  }

}
