package com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Moves a video into another folder.
 */
public class MoveVideoData {

    /**
     * Moves the video's file to toPath (the new file's full path), drops entry index from the
     * list, deletes the old media store row and has the new file scanned. The two flags are not
     * used.
     */
    public static void startMove(boolean a, ArrayList<Model_Video> list, Model_Video video, int index, String toPath, Context context, boolean b) throws Throwable {
        File to = new File(toPath);
        FileUtils.moveFile(new File(video.getStr_path()), to);
        list.remove(index);
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{video.getStr_path()});
        MediaScannerConnection.scanFile(context, new String[]{to.getAbsolutePath()}, null, null);
    }
}
