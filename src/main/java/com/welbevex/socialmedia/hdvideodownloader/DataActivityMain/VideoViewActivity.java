/*
 * Opens a full-screen video player and picks what to play from the launching intent. init checks
 * four sources in a fixed order and takes the first one present: the "videoList0" list, the
 * "videoList" list, the intent's data URI (turned into a path by getPathFromUri) and a
 * "videoItemurl" string. The last two are wrapped in one-item playlists. Each source gets a title
 * from its last path segment and is passed to JzvdStd.startFullscreen with its list and start
 * index. On back or pause, the "checkbgplayer" preference decides whether playback is handed to
 * SongService at the current position or the player is paused.
 */
package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.Fragment.WhatsappStatus;
import com.welbevex.socialmedia.hdvideodownloader.R;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.service.SongService;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util.PlayerConstants;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util.UtilFunctions;
import com.welbevex.socialmedia.hdvideodownloader.VPlayView.JZMediaManager;
import com.welbevex.socialmedia.hdvideodownloader.VPlayView.Jzvd;
import com.welbevex.socialmedia.hdvideodownloader.VPlayView.JzvdStd;

import java.io.File;
import java.util.ArrayList;

public class VideoViewActivity extends Activity {

	JzvdStd jzvdStd;

	/**
	 * Playlist from the "videoList" extra; init replaces it with whatever the intent holds, which
	 * can be null.
	 */
	ArrayList<Model_Video> arrayList = new ArrayList<>();
	ArrayList<Model_Video> arrayList0 = new ArrayList<>();

	String str_video, str_url_video, str_video0;

	Uri Open_Uri = null;

	/**
	 * Start indexes within those lists; position stays 0 for the URI and string sources.
	 */
	int position = 0, position0 = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoview);

		// Stops any SongService playback before this player starts; onPause and onBackPressed may
		// start the service again.
		stopService(new Intent(VideoViewActivity.this, SongService.class));

		init();

	}

	private void init() {
		jzvdStd = findViewById(R.id.videoplayer);
		arrayList = (ArrayList<Model_Video>) getIntent().getSerializableExtra("videoList");
		arrayList0 = (ArrayList<Model_Video>) getIntent().getSerializableExtra("videoList0");
		str_url_video = getIntent().getStringExtra("videoItemurl");
		Open_Uri = getIntent().getData();

		String title = null;
		// The lists take priority, and when both list extras are present only "videoList0" is
		// played.
		if (arrayList0 != null) {
			Log.d("KKKKK>>>:::--->", "Set---List---" + arrayList0.size());
			str_video0 = getIntent().getStringExtra("videoItem0");
			Log.d("KKKKK>>>:::--->", "Set---PATH---" + str_video0);
			// getExtras is non-null here because the list extra was just read from it.
			position0 = getIntent().getExtras().getInt("posss0");
			Log.d("KKKKK>>>:::--->", "Set---POS---" + position0);

			if (str_video0 != null) {
				// The title is the text after the last "/", e.g.
				// "/storage/emulated/0/Movies/a.mp4" gives "a.mp4"; a string with no "/" is used
				// whole.
				String[] separated = str_video0.split("/");
				title = getString(R.string.app_name);
				if (separated != null && separated.length > 0) {
					title = separated[separated.length - 1];
				}
			} else {
				title = getString(R.string.app_name);
			}

			JzvdStd.startFullscreen(VideoViewActivity.this, JzvdStd.class, str_video0, title, position0, arrayList0, VideoViewActivity.this);

		} else if (arrayList != null) {
			Log.d("KKKKK>>>:::--->", "Set---List---" + arrayList.size());
			str_video = getIntent().getStringExtra("videoItem");
			Log.e("check91", "init: "+str_video);
			position = getIntent().getExtras().getInt("posss");

			if (str_video != null) {
				String[] separated = str_video.split("/");
				title = getString(R.string.app_name);
				if (separated != null && separated.length > 0) {
					title = separated[separated.length - 1];
				}
			} else {
				title = getString(R.string.app_name);
			}

			JzvdStd.startFullscreen(VideoViewActivity.this, JzvdStd.class, str_video, title, position, arrayList, VideoViewActivity.this);
		} else if (Open_Uri != null) {

			Log.d("kkkmmm>>>---", "Uri-000-" + Open_Uri);
			// When no path can be found, nothing is started.
			String path = getPathFromUri(Open_Uri);
			Log.d("kkkmmm>>>---", "Uri-222-" + path);

			if (path != null) {
				String[] separated = path.split("/");
				if (separated != null && separated.length > 0) {
					title = separated[separated.length - 1];
				} else {
					title = getString(R.string.app_name);
				}

				// One-item playlist, played from position 0.
				ArrayList<Model_Video> playlist = new ArrayList<>();

				File file = new File(path);
				Model_Video video = new Model_Video();
				video.setStr_title(file.getName());
				video.setStr_path(file.getPath());
				playlist.add(video);

				JzvdStd.startFullscreen(VideoViewActivity.this, JzvdStd.class, path, title, position, playlist, VideoViewActivity.this);
			}

		} else if (str_url_video != null) {
			Log.d("kkkmmmkkk>>>---", "Uri-000-" + str_url_video);

			if (str_url_video != null) {
				String[] separated = str_url_video.split("/");
				title = getString(R.string.app_name);
				if (separated != null && separated.length > 0) {
					title = separated[separated.length - 1];
				}
			} else {
				title = getString(R.string.app_name);
			}

			ArrayList<Model_Video> playlist = new ArrayList<>();

			File file = new File(str_url_video);
			Model_Video video = new Model_Video();
			video.setStr_title(file.getName());
			// The raw string is stored and played as given, while the item's title comes from
			// File.getName.
			video.setStr_path(str_url_video);
			playlist.add(video);

			Log.d("kkkmmmkkk>>>---", "Uri-111-" + file.getName());
			Log.d("kkkmmmkkk>>>---", "Uri-222-" + file.getPath());
			Log.d("kkkmmmkkk>>>---", "Uri-333-" + title);

			JzvdStd.startFullscreen(VideoViewActivity.this, JzvdStd.class, str_url_video, title, position, playlist, VideoViewActivity.this);
		}
	}



	@Override
	public void onBackPressed() {
		// For a plain Activity, super.onBackPressed finishes it; the code below runs while that is
		// under way.
		super.onBackPressed();

		// With background play enabled, the service continues at the current position and at the
		// playlist index read from Jzvd.current_index.
		if (JzvdStd.getFromSP("checkbgplayer")) {
			Log.d("CCCKKK>>>---", "True-111-");
			PlayerConstants.SONG_PAUSED = false;
			PlayerConstants.SONG_NUMBER = Jzvd.current_index;

			if (!UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
				Log.d("CCCKKK>>>---", "--111--");
				Intent backgroundMusicService = new Intent(VideoViewActivity.this, SongService.class);
				// START_FROM carries the player's current playback position into the service.
				backgroundMusicService.putExtra("START_FROM", JZMediaManager.instance().jzMediaInterface.getCurrentPosition());
				startService(backgroundMusicService);
				finish();
			} else {
				Log.d("CCCKKK>>>---", "--222--");
				// If the service is already running, an empty message on SONG_CHANGE_HANDLER is
				// sent instead of starting it again.
				PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
			}
			// Returning here skips the reset of WhatsappStatus.check_whtsapp_video below.
			return;
		} else if (!JzvdStd.getFromSP("checkbgplayer")) {
			Log.d("CCCKKK>>>---", "False-111-");
			JZMediaManager.pause();
		}

		WhatsappStatus.check_whtsapp_video = false;
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Same hand-off as onBackPressed, so leaving the screen also continues playback in the
		// service when the preference is on; finish is called only when the service is started
		// here.
		if (JzvdStd.getFromSP("checkbgplayer")) {
			Log.d("CCCKKK>>>---", "True-111-");
			PlayerConstants.SONG_PAUSED = false;
			PlayerConstants.SONG_NUMBER = Jzvd.current_index;

			if (!UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
				Log.d("CCCKKK>>>---", "--111--");
				Intent backgroundMusicService = new Intent(VideoViewActivity.this, SongService.class);
				backgroundMusicService.putExtra("START_FROM", JZMediaManager.instance().jzMediaInterface.getCurrentPosition());
				startService(backgroundMusicService);
				finish();
			} else {
				Log.d("CCCKKK>>>---", "--222--");
				// The send is guarded here, so an exception from the handler is only printed.
				try {
					PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return;

		} else if (!JzvdStd.getFromSP("checkbgplayer")) {
			Log.d("CCCKKK>>>---", "False-111-");
			JZMediaManager.pause();
			// Without background play, the player is paused and its videos released before the
			// activity is finished.
			Jzvd.releaseAllVideos();
		}

		finish();
	}

	/**
	 * Evaluated once, when the class loads.
	 */
	public static final String EXTERNAL_PUBLIC_DIRECTORY = Environment.getExternalStorageDirectory().getPath();

	// Resolves a content URI to a file path; if the query fails, rebuilds the path under external storage
	public String getPathFromUri(Uri uri) {
		try {
			String[] projection = {MediaStore.Images.Media.DATA};
			// Reads the DATA column, which gives a file path for content URIs that expose it.
			Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
			if (cursor == null) {
				// With no cursor, the URI's string form is returned as the path.
				return String.valueOf(uri);
			} else {
				try {
					int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// On an empty cursor the getString below throws, which leads into the fallback
					// in the catch.
					cursor.moveToFirst();
					return cursor.getString(idx);
				} finally {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			try {
				String path = uri.getPath();

				try {

					Log.d("sssvvvsss===:::===>", "===Path===" + path);

					// Drops the segment at index 1, e.g. "/root/Movies/a.mp4" becomes
					// "/Movies/a.mp4". Each kept segment is followed by "/", and the last "/" is
					// dropped after the loop.
					String[] segments = path.split("/");

					StringBuilder rebuilt = new StringBuilder();

					// drop the first path segment after the leading slash
					for (int i = 0; i < segments.length; i++) {
						// Index 0 is the empty string before the leading slash, so keeping it
						// restores the leading "/".
						if (i != 1) {
							rebuilt.append(segments[i]);
							rebuilt.append("/");
						}
					}
					// Removes the final "/". A path of "/" splits into no segments, so the length
					// becomes -1 and throws, and the catch returns the unchanged path; a null path
					// throws at the split, and the catch returns null.
					rebuilt.setLength(rebuilt.length() - 1);

					Log.d("sssvvvsss===:::===>", "===Path Dir===" + EXTERNAL_PUBLIC_DIRECTORY);

					// Already under external storage, it is returned as is. Otherwise the external
					// storage path is put in front, giving for example "<external>/Movies/a.mp4".
					if (rebuilt.toString().startsWith(EXTERNAL_PUBLIC_DIRECTORY)) {
						path = rebuilt.toString();
						Log.d("sssvvvsss===:::===>", "===Path 000===" + path);
						return path;

					} else if (!rebuilt.toString().startsWith(EXTERNAL_PUBLIC_DIRECTORY)) {
						path = EXTERNAL_PUBLIC_DIRECTORY + rebuilt.toString();
						Log.d("sssvvvsss===:::===>", "===Path 111===" + path);
						return path;

					}
				} catch (Exception e2) {
					// Any failure while rebuilding returns the path from getPath unchanged.
					e2.printStackTrace();
					return path;
				}
			} catch (Exception e2) {
				// Reached only if uri.getPath itself throws; init then starts nothing.
				e2.printStackTrace();
				return null;
			}


		}

		return null;
	}

}
