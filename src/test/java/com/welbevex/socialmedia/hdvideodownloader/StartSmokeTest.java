package com.welbevex.socialmedia.hdvideodownloader;

import static org.junit.Assert.assertNotNull;

import com.welbevex.socialmedia.hdvideodownloader.DataActivityMain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartSmokeTest {
    @Test
    public void starts() throws Exception {
        AppHost.phone();
        AppHost.media("Movies/a.mp4", 1000, 5000);
        MainActivity a = AppHost.start().get();
        assertNotNull(a.findViewById(R.id.content_frame));
    }
}
