/*
 * Turns a URI string into a Bitmap, returning null for null or empty input.
 */
@file:JvmName("BitmapLoader")

package com.torrodex.coach.articles.mapshare

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.net.URL

fun String?.loadBitmap(): Bitmap? {
    if (this.isNullOrEmpty()) return null

    val uri = Uri.parse(this)
    val options = BitmapFactory.Options()

    // Decodes file paths directly and streams http/https URLs; any other scheme, or none, throws
    // IllegalArgumentException.
    return when (uri.scheme) {
        "file" -> BitmapFactory.decodeFile(uri.path, options)
        "http", "https" -> URL(uri.toString()).openStream().use { BitmapFactory.decodeStream(it) }
        else -> throw IllegalArgumentException(
            "this image uri scheme (${uri.scheme} is not supported"
        )
    }
}
