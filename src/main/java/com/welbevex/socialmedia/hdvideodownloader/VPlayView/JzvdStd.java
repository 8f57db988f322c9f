/*
 * Starts full-screen playback in the activity's existing player view and shares its list with
 * background play. It also reads boolean settings from the "PROJECT_NAME" preferences.
 */
package com.welbevex.socialmedia.hdvideodownloader.VPlayView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.Model_Video;
import com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass.MyApp;
import com.welbevex.socialmedia.hdvideodownloader.R;
import com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util.PlayerConstants;

import java.util.ArrayList;

public class JzvdStd extends Jzvd {

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays url with its title full screen in the activity's videoplayer view, then goes on
     * through list from index. The list also becomes the one background play continues.
     */
    public static void startFullscreen(Context context, Class _class, String url, String title, int index, ArrayList<Model_Video> list, Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The activity's layout must contain a Jzvd with the id videoplayer; otherwise this gives
        // null and the next line fails.
        Jzvd jzvd = activity.findViewById(R.id.videoplayer);
        jzvd.list = list;
        // This is the same list object the view holds, so SongService plays these items.
        // SONG_NUMBER is not set here.
        PlayerConstants.SONGS_LIST = list;
        jzvd.play(url, title, index);
    }

    /** A boolean setting of the "PROJECT_NAME" preferences, such as "checkbgplayer". */
    public static boolean getFromSP(String key) {
        // A key that was never saved reads as false.
        return MyApp.getContext().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
