/*
 * Looks up a service by class name in the system's list of running services.
 */
package com.welbevex.socialmedia.hdvideodownloader.VBGPlayService.util;

import android.app.ActivityManager;
import android.content.Context;

public class UtilFunctions {

    /** Whether the service of this class name is running, as ActivityManager reports it. */
    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry. Names must match exactly, so callers pass
        // Class.getName().
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
