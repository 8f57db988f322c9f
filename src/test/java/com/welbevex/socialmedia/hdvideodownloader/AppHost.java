/*
 * Prepares the Robolectric environment so the app finds what a phone gives it: granted storage
 * permissions, a media store provider, and files whose durations the player shadows know. media()
 * ties these together for one file. start() launches the launcher activity and runs the main
 * looper until it is idle. Tests then read the activities that were started, one at a time,
 * through nextStarted().
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;

import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.stubs.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.IOException;

/**
 * What a phone gives the app, for tests and the start: storage permission, the media store
 * stand-in, and video files on external storage that the media store knows.
 */
public class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants storage permission and registers the media store stand-in. */
    public static void phone() {
        // Granted up front so the app's storage permission checks pass.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProviderInfo info = new ProviderInfo();
        // "media" is the MediaStore authority, so the app's MediaStore queries reach
        // MediaStoreProvider.
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
    }

    public static File external(String relative) {
        return new File(Environment.getExternalStorageDirectory(), relative);
    }

    /**
     * Writes a media file of the given size under external storage, makes the media store know it
     * (as the phone's scanner would), and lets MediaPlayer and MediaMetadataRetriever know its
     * duration.
     */
    public static File media(String relative, long bytes, long durationMs) throws IOException {
        File file = external(relative);
        // Creates any missing folders, so nested paths such as DCIM/Camera/VID_0001.mp4 work.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sets only the size; no content is written, which is enough for listings and file
            // sizes.
            out.setLength(bytes);
        }
        // Without this entry, the app's media store queries would not list the file.
        MediaStoreProvider.addFile(app().getContentResolver(), file, durationMs);
        known(file.getAbsolutePath(), durationMs);
        return file;
    }

    /** Lets the player shadows know a data source, as a phone knows its files. */
    public static void known(String path, long durationMs) {
        // The int cast keeps durations exact only up to about 24.8 days. The 0 asks the shadow
        // player to prepare with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        // The retriever reports the duration as a decimal string, as the platform's retriever
        // does.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
    }

    /** Starts the app's launcher activity as the phone would, and lets the main looper settle. */
    public static ActivityController<MainActivity> start() {
        // The package's launch intent resolves to the launcher activity. setup() takes it through
        // create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        // Runs the tasks that startup posted to the main looper, so the screen is complete before
        // tests inspect it.
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes one entry, so repeated calls drain the queue until they return null.
        return shadowOf(app()).getNextStartedActivity();
    }
}
