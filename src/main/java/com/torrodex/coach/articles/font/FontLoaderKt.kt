/*
 * Loads a FontResource into a Typeface, either blocking on the caller's thread or suspending while
 * the load runs on the IO dispatcher. Both paths use an API 26+ loader or fall back to
 * ResourcesCompat.
 */
package com.torrodex.coach.articles.font

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun FontResource.loadTypeface(context: Context): Typeface {
    return loadTypefaceCompat(context)
}

suspend fun FontResource.loadAsync(context: Context): Typeface {
    return loadAsyncCompat(context)
}

private fun FontResource.loadTypefaceCompat(context: Context): Typeface {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        FontLoaderApi26.loadTypeface(context, this)
    } else {
        // If getFont returns null, !! turns that into a NullPointerException.
        ResourcesCompat.getFont(context, this.resId)!!
    }
}

private suspend fun FontResource.loadAsyncCompat(context: Context): Typeface {
    return withContext(Dispatchers.IO) {
        this@loadAsyncCompat.loadTypefaceCompat(context)
    }
}
