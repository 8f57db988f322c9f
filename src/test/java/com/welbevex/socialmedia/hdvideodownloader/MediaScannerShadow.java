/*
 * Routes every MediaScannerConnection.scanFile call into two places, so that tests can check which
 * paths were scanned and the app can later query the scanned files.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.welbevex.socialmedia.hdvideodownloader.stubs.MediaStoreProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The host's part of MediaScannerConnection.scanFile (registered in robolectric.properties): the
 * paths are still recorded as Robolectric's shadow does, and handed on to the media store
 * stand-in's scanner, as a phone's scanner service would take them.
 */
@Implements(MediaScannerConnection.class)
public class MediaScannerShadow extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        // Calling the parent first keeps ShadowMediaScannerConnection.getSavedPaths working, which
        // StatusTest checks after a save; each path is then scanned one by one, in the given
        // order.
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (String path : paths) {
            MediaStoreProvider.scan(context, path);
        }
    }
}
