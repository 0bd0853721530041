package com.torrodex.coach.articles.session10;

import android.app.ActivityManager;
import android.content.Context;

import com.torrodex.coach.articles.app.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProcessForegroundChecker implements ForegroundChecker {

    /**
     * This is the single shared instance, since the constructor is private.
     */
    public static final ProcessForegroundChecker instance = new ProcessForegroundChecker();


    private ProcessForegroundChecker() {
    }

    /// Returns `false` if a process of this app is in the foreground;
    /// otherwise, also when it cannot be determined, returns `true`.
    @Override
    public boolean isAppInBackground() {
        // Defaults to true, so a missing context, service or process list all read as background.
        boolean result = true;
        ActivityManager manager = null;

        Context appCtx = this.getAppContext();
        if (appCtx != null) {
            manager = (ActivityManager) appCtx.getSystemService(Context.ACTIVITY_SERVICE);
        }

        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
            // A null or empty process list leaves the result at true.
            if (appProcesses != null && !appProcesses.isEmpty()) {
                ActivityManager.RunningAppProcessInfo foregroundProcess = (ActivityManager.RunningAppProcessInfo) null;

                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    Context processCtx = this.getAppContext();
                    // Only a process whose name equals the package name can match, so other named
                    // processes of the app never count as foreground.
                    if (this.isForegroundProcess(appProcess, processCtx)) {
                        foregroundProcess = appProcess;
                        break;
                    }
                }

                if (foregroundProcess != null) {
                    result = false;
                }
            }
        }

        return result;
    }

    /// Returns true if the process is this app's process and is in the foreground.
    private boolean isForegroundProcess(ActivityManager.RunningAppProcessInfo appProcess, final Context context) {
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        return appProcess.importance == 100 && Intrinsics.areEqual(appProcess.processName, context.getPackageName());
    }

    /// Returns the Application `Context`.
    private Context getAppContext() {
        return AppContextHolder.getContext();
    }

}
