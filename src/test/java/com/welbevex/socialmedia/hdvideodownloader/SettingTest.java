/*
 * Checks that choices made on the settings screen are saved and then followed by the folder list
 * and by both video lists. Four videos are set up with distinct sizes and durations so that each
 * sort gives a different order. Every list is read from a newly built screen, so each one has to
 * take its order from the saved choice.
 */
package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.SettingActivity;
import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.VideoAllData;
import com.welbevex.socialmedia.hdvideodownloader.VPlayView.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The titles of a list's rows, top to bottom. */
    static String rows(Activity a, int listId) {
        // A 1000 by 5000 pass makes the RecyclerView lay out every row, so all titles can be read;
        // the trailing space is trimmed, and an empty list gives "".
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.append(((TextView) rv.getChildAt(i).findViewById(R.id.video_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * A new main screen each time, switched to the All Videos tab with bar item 2.
     */
    static MainActivity allVideosTab() {
        MainActivity main = AppHost.start().get();
        main.findViewById(R.id.linearLayoutBar2).performClick();
        AppHost.idle();
        return main;
    }

    @Test
    public void choicesAreSavedAndFollowedByTheLists() throws Exception {
        AppHost.phone();
        // Sizes and durations: b 1000 and 3000, c 3000 and 1000, a 2000 and 2000, big 2500000000
        // and 4000; Alpha holds three videos and Zed one.
        AppHost.media("Alpha/b.mp4", 1000, 3000);
        AppHost.media("Alpha/c.mp4", 3000, 1000);
        AppHost.media("Zed/a.mp4", 2000, 2000);
        AppHost.media("Alpha/big.mp4", 2_500_000_000L, 4000);
        MainActivity main = AppHost.start().get();
        // Folders start in name order.
        assertEquals("Alpha Zed", rows(main, R.id.rAll_folders));

        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.lll_settings).performClick();
        AppHost.idle();
        // The settings intent is only recorded, so HideTest.open builds SettingActivity from it.
        SettingActivity s = HideTest.open(SettingActivity.class, AppHost.nextStarted());
        s.findViewById(R.id.sort_size).performClick();
        s.findViewById(R.id.folder_count).performClick();
        s.findViewById(R.id.check_bgplayer).performClick();
        assertTrue(JzvdStd.getFromSP("checkbgplayer"));

        // After the folder count choice, Zed with one video comes before Alpha with three.
        assertEquals("Zed Alpha", rows(AppHost.start().get(), R.id.rAll_folders));
        // By size: b 1000, a 2000, c 3000, big 2500000000; big only lands last if sizes are
        // compared without int overflow, since 2500000000 exceeds Integer.MAX_VALUE.
        assertEquals("b.mp4 a.mp4 c.mp4 big.mp4", rows(allVideosTab(), R.id.rAll_all_Video));
        assertEquals("b.mp4 a.mp4 c.mp4 big.mp4", rows(Robolectric.buildActivity(VideoAllData.class).setup().get(), R.id.rAll_all_Video));

        // A new settings screen must keep the earlier choices and change only the sort.
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.sort_duration).performClick();
        // By duration: c 1000, a 2000, b 3000, big 4000.
        assertEquals("c.mp4 a.mp4 b.mp4 big.mp4", rows(allVideosTab(), R.id.rAll_all_Video));
    }
}
