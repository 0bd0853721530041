/*
 * Helpers for checking which apps are installed or can handle an Intent, and for building Intents
 * with flags and extras. The Intent helpers modify the receiver and return it, so calls can be
 * chained.
 */
package com.torrodex.coach.presentation.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

/**
 * Returns false only when the lookup throws NameNotFoundException.
 */
fun PackageManager.isPackageInstalled(packageName: String) = try {
    getPackageInfo(packageName, PackageManager.GET_ACTIVITIES); true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Below API 23 no match flag is passed; from API 23 MATCH_ALL is used. The result is true if at
 * least one activity matches.
 */
fun PackageManager.hasAppsFor(intent: Intent) =
    queryIntentActivities(
        intent,
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            0 else PackageManager.MATCH_ALL).isNotEmpty()

fun PackageManager.canLaunch(intent: Intent) = intent.resolveActivity(this) != null

/**
 * Flags are added to the existing ones, not replacing them.
 */
fun Intent.noHistory() = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

infix fun Intent.withExtras(builder: Bundle.() -> Unit) = putExtras(Bundle().apply(builder))

/**
 * Builds an explicit Intent for class T. A Bundle is always attached, even when argsBuilder adds
 * nothing.
 */
inline fun <reified T: Any> Context.intentOf(flags: Int? = null,
                                             argsBuilder : Bundle.() -> Unit = {}) =
    Intent(this, T::class.java).apply {
        flags?.let { addFlags(it) }
        putExtras(Bundle().apply(argsBuilder))
    }
