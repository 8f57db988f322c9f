package com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Copies a video into another folder.
 */
public class MoveFolder {

    /**
     * Copies the video's file to toPath (the new file's full path) and has the media store scan
     * the copy. The two flags are not used.
     */
    public static void startCopy(boolean a, Model_Video video, String toPath, Context context, boolean b) throws Throwable {
        File to = new File(toPath);
        FileUtils.copyFile(new File(video.getStr_path()), to);
        MediaScannerConnection.scanFile(context, new String[]{to.getAbsolutePath()}, null, null);
    }
}
