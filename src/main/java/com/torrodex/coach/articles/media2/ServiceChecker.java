/*
 * Checks whether any service, or one given service class, is running in the foreground by scanning
 * ActivityManager's running-service list. Both checks use getRunningServices and return false when
 * the manager is unavailable or the list is null or empty.
 */
package com.torrodex.coach.articles.media2;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ServiceChecker {
    public static final ServiceChecker INSTANCE = new ServiceChecker();

    private ServiceChecker() {}

    public static boolean isAnyServiceForeground(Context context) {
        List<ActivityManager.RunningServiceInfo> serviceInfoList = getRunningServices(context);
        if (serviceInfoList == null || serviceInfoList.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : serviceInfoList) {
            if (info.foreground) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceForeground(Context context, Class<?> serviceClass) {
        List<ActivityManager.RunningServiceInfo> serviceInfoList = getRunningServices(context);
        if (serviceInfoList == null || serviceInfoList.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : serviceInfoList) {
            // Both conditions must hold: the fully qualified class names match and the entry is
            // flagged foreground. A matching service running in the background is skipped.
            if (serviceClass.getName().equals(info.service.getClassName()) && info.foreground) {
                return true;
            }
        }
        return false;
    }

    private static List<ActivityManager.RunningServiceInfo> getRunningServices(Context context) {
        // instanceof also rejects null, so a missing system service gives a null list instead of
        // an exception.
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = systemService instanceof ActivityManager
                ? (ActivityManager) systemService
                : null;
        // Integer.MAX_VALUE puts no cap on the count. On newer Android versions this call may
        // report only the caller's own services.
        return activityManager != null ? activityManager.getRunningServices(Integer.MAX_VALUE) : null;
    }
}
