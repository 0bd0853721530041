/*
 * Context helpers for registering activity lifecycle callbacks and reading string values from the
 * application's manifest metadata.
 */
package com.torrodex.coach.data.common

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * Assumes applicationContext is an Application. Callbacks are registered there, so they see every
 * activity of the process.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.observeActivities(callbacks: SupportLifecycleCallbacks) {
    ((applicationContext) as Application).registerActivityLifecycleCallbacks(callbacks)
}

/**
 * Returns null when the key is absent, when metaData is null, or when the package lookup fails.
 */
fun Context.getMetadata(name: String): String? {
    return try {
        info.metaData?.getString(name)
    } catch (_: PackageManager.NameNotFoundException) {
        null // not found
    }
}

/**
 * Queried from PackageManager on every access; nothing is cached.
 */
inline val Context.info: ApplicationInfo
    get() = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
