package com.torrodex.coach.articles.foreground

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import org.slf4j.LoggerFactory

/**
 * Runs [body] only if the [Context] has access to foreground; below API 26 it always runs.
 * Returns false when the action was not performed or failed.
 */
fun Context.runIfForeground(tag: String, body: () -> Unit): Boolean {
    return try {
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 the action always runs
            body()
            true
        } else {
            val manager = getSystemService(Context.ACTIVITY_SERVICE)
                    .takeIf { it is ActivityManager }
                    ?.let { it as ActivityManager }
            val processInfo = manager?.runningAppProcesses?.firstOrNull()
            // A missing manager or process entry gives importance 0, which passes the check below,
            // so body runs.
            val importance = processInfo?.importance ?: 0
            // Lower values are closer to foreground; anything above IMPORTANCE_FOREGROUND is
            // refused and logged.
            val result = importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (result) {
                body()
            } else {
                LoggerFactory.getLogger(javaClass.simpleName + "(${System.identityHashCode(this)})")
                        .warn("[FOREGROUND {}] Can't perform action " +
                                "because of importance {} is low to perform foreground service actions", tag, importance)
            }
            result
        }
    } catch (error: Exception) {
        LoggerFactory.getLogger(javaClass.simpleName + "(${System.identityHashCode(this)})")
                .warn("[FOREGROUND {}] Action failed with an exception", tag, error)
        false
    }
}
