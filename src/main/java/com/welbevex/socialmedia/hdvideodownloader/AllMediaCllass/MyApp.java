package com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass;

import android.app.Application;
import android.content.Context;

/**
 * The application. Gives code without a context of its own the application context.
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
