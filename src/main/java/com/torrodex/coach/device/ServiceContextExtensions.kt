/*
 * Runs an action only while the app process ranks as foreground, returning whether it ran, with
 * any exception logged and reported as false.
 */
package com.torrodex.coach.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import org.slf4j.LoggerFactory

fun Context.runIfImportanceForeground(tag: String, body: () -> Unit) = try {
    // Below Android O the importance check is skipped, so the body always runs.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        body()
        true
    } else {
        // Reads the first running process entry; a missing service, list or entry yields 0, which
        // passes the check.
        val importance = (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses?.firstOrNull()?.importance ?: 0

        (importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND).apply {
            if (this) body() else LoggerFactory.getLogger(this@runIfImportanceForeground.javaClass.simpleName + "(${System.identityHashCode(this@runIfImportanceForeground)})")
                    .warn("[FOREGROUND {}] Can't perform action because of importance {} is low to perform foreground service actions", tag, importance)
        }
    }
} catch (ignore: Exception) {
    LoggerFactory.getLogger(this@runIfImportanceForeground.javaClass.simpleName + "(${System.identityHashCode(this@runIfImportanceForeground)})")
            .warn("[FOREGROUND {}] Action failed with an exception", tag, ignore)
    // Exceptions thrown by body land here as well, so false may follow a partly run action.
    false
}
