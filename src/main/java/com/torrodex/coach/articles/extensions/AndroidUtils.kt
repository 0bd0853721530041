/*
 * Two small helpers: one reports whether a package is installed, and the other adds launch flags
 * to an intent in place.
 */
package com.torrodex.coach.articles.extensions

import android.content.Intent
import android.content.pm.PackageManager

fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    // An unknown package makes getPackageInfo throw NameNotFoundException, which maps to false;
    // any other exception propagates.
    return try {
        getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Intent.addLaunchFlags(): Intent = apply {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
}
