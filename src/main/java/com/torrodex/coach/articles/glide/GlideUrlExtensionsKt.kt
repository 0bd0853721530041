/*
 * Loads a URL through Glide with the shared urlCacheOptions preset applied.
 */
package com.torrodex.coach.articles.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Callers can still chain further options on the returned builder.
 */
fun RequestManager.loadUrlWithCache(url: String) : RequestBuilder<Drawable> =
    load(url).apply(com.torrodex.coach.articles.glide.DcGlideOptions.urlCacheOptions)
