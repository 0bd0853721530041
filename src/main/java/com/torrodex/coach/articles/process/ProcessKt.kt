/*
 * Context extensions that fetch the ActivityManager service, read past process exit records, and
 * find this app's own running process to tell whether it is in the foreground.
 */
package com.torrodex.coach.articles.process

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.annotation.RequiresApi

val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

@get:RequiresApi(Build.VERSION_CODES.R)
val Context.historicalProcessExitReasons: List<ApplicationExitInfo>
    get() = activityManager.getHistoricalProcessExitReasons(null, 0, 0)

/**
 * Null when the running list is null or has no entry with this pid.
 */
fun Context.getCurrentProcessInfo(): ActivityManager.RunningAppProcessInfo? =
    activityManager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }

val Context.isAppInForeground
    get() = getCurrentProcessInfo()?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
