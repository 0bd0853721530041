/*
 * Caches saved share-picture images by their parameter value. getImage emits the cached Uri string
 * for params when there is one; otherwise it asks the subclass for a bitmap through getBitmap,
 * saves it as a PNG through BitmapSaver, records the Uri and emits it as a string. The whole chain
 * is subscribed on the io scheduler. cleanup deletes the files behind cached file Uris but keeps
 * the map entries, while clearCache forgets the entries without deleting any file.
 */
package com.torrodex.coach.data.images.overlay

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.gateways.SharePictureImageGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Maybe
import io.reactivex.Single

import java.io.File

abstract class SharePictureImageGatewayAbstract<T>(
        private val context: Context,
        private val bitmapSaver: BitmapSaver,
        private val schedulers: SchedulersWrapper
) : SharePictureImageGatewayApi<T> {

    protected val supportsCaching = true

    /**
     * Keys are compared by equals/hashCode of T, so two equal params objects share one saved
     * image.
     */
    private val cachedEntries: MutableMap<T, Uri> = mutableMapOf()

    override fun cleanup() {
        cachedEntries.values.forEach {
            val path = it.path
            // Only file-scheme Uris with a path are deleted; other schemes are left alone.
            if (it.scheme == ContentResolver.SCHEME_FILE && path != null) {
                File(path).delete()
            }
        }
    }

    override fun getImage(params: T): Single<String> {
        // loadImage is built on every call, but its Single is subscribed only when the cache
        // lookup completes empty.
        return getCachedImage(params)
                .switchIfEmpty(loadImage(params))
                .subscribeOn(schedulers.io)
    }

    protected abstract fun getBitmap(params: T): Single<PrimitiveWrapper<Bitmap>>

    protected fun clearCache() {
        cachedEntries.clear()
    }

    private fun getCachedImage(params: T): Maybe<String> {
        return cachedEntries[params]?.let { Maybe.just(it.toString()) } ?: Maybe.empty()
    }

    private fun cacheImage(params: T, imageUri: Uri) {
        cachedEntries[params] = imageUri
    }

    private fun saveImage(params: T, bitmapWrapper: PrimitiveWrapper<Bitmap>): Uri {
        val uri = bitmapSaver.saveImage(bitmapWrapper, BitmapSaver.ImageFormat.PNG())
        // A save that returns Uri.EMPTY is not cached, so the next call for the same params loads
        // and saves again, yet that Uri is still returned here.
        if (uri != Uri.EMPTY) {
            cacheImage(params, uri)
        }
        return uri
    }

    private fun loadImage(params: T): Single<String> {
        return getBitmap(params)
                .map { saveImage(params, it) }
                .map { it.toString() }
    }
}
