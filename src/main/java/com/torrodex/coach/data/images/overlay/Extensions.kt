/*
 * Decodes a bitmap from a string Uri. A null or empty string yields null. File Uris decode from
 * their path. Http and https download through a blocking stream that use closes. Any other scheme,
 * content included, throws IllegalArgumentException. Input that fails to decode yields null.
 */
package com.torrodex.coach.data.images.overlay

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.IOException
import java.net.URL

@Throws(IOException::class)
fun String?.loadBitmap(): Bitmap? {
    return when {
        this.isNullOrEmpty() -> null
        else -> {
            val uri = Uri.parse(this)
            val options = BitmapFactory.Options()
            when (uri.scheme) {
                ContentResolver.SCHEME_FILE -> BitmapFactory.decodeFile(uri.path, options)
                "http", "https" -> URL(uri.toString()).openStream().use { BitmapFactory.decodeStream(it) }
                else -> throw IllegalArgumentException("this image uri scheme (${uri.scheme} is not supported")
            }
        }
    }

}
