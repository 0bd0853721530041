/*
 * Registers and unregisters activity lifecycle callbacks on the Application reached through
 * applicationContext, and reads an asset file fully as text.
 */
package com.torrodex.coach.articles.extensions2

import android.app.Application
import android.content.Context
import com.torrodex.coach.articles.http2.ActivityCallbacks

internal fun Context.registerCallbacks(callbacks: ActivityCallbacks) {
    (applicationContext as Application).registerActivityLifecycleCallbacks(callbacks)
}

/**
 * use closes the reader even if reading throws.
 */
internal fun Context.readAssetText(url: String): String = assets.open(url).bufferedReader().use { it.readText() }

internal fun Context.unregisterCallbacks(callbacks: ActivityCallbacks) {
    (applicationContext as Application).unregisterActivityLifecycleCallbacks(callbacks)
}
