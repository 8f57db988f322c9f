package com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON (to be written)
public class SongService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }
}
