package com.torrodex.coach.articles.mapshare

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.torrodex.coach.articles.contract.ParamLoader
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

/**
 * Base class for services that load and cache image URIs.
 */
abstract class PictureShareLoader<T>(
    private val context: Context,
    private val pictureShareSaver: PictureShareSaver,
    private val schedulers: SchedulersWrapper,
) : ParamLoader<T> {
    // Cache of saved image URIs keyed by their parameters
    private val uriCache: MutableMap<T, Uri> = mutableMapOf()

    // Flag to enable/disable caching
    private val cacheEnabled = true

    /**
     * This drops entries only and leaves the saved files on disk.
     */
    protected fun clearCache() {
        uriCache.clear()
    }

    /**
     * Deletes the cached image files that were saved on the device.
     */
    override fun cancelLoad() {
        // Only file-scheme URIs are deleted. All entries are then dropped from the map.
        uriCache.forEach { (_, file) ->
            if (file.scheme == "file") {
                file.path?.let {
                    java.io.File(it).delete()
                }
            }
        }
        uriCache.clear()
    }

    /**
     * Loads an image URI based on the provided parameters.
     * Uses cached URI if available and caching is enabled, otherwise renders the image.
     *
     * @param params Parameters defining what to render
     * @return Single emitting the URI string of the loaded image
     */
    override fun loadUri(params: T): Single<String> =
        getCachedImage(params)
            .switchIfEmpty(loadImage(params))
            .subscribeOn(schedulers.io)

    /**
     * Gets a cached image if available and caching is enabled.
     *
     * @param params Parameters to identify the cached image
     * @return Maybe emitting the cached URI string or empty if not cached
     */
    private fun getCachedImage(params: T): com.torrodex.coach.articles.optional.Maybe<String> {
        // cacheEnabled is always true, so lookups always consult the map. The lookup happens when
        // loadUri is called, not on subscription.
        return if (cacheEnabled) {
            uriCache[params]?.let { uri ->
                com.torrodex.coach.articles.optional.Maybe.just(uri.toString())
            } ?: com.torrodex.coach.articles.optional.Maybe.empty()
        } else {
            com.torrodex.coach.articles.optional.Maybe.empty()
        }
    }

    /**
     * Saves a rendered image URI if caching is enabled.
     *
     * @param params Parameters to identify the cached image
     * @param imageUri URI to cache
     */
    private fun cacheUri(
        params: T,
        imageUri: Uri,
    ) {
        // Entries are keyed by params, so T needs equals and hashCode that reflect what is
        // rendered.
        if (cacheEnabled) {
            uriCache[params] = imageUri
        }
    }

    /**
     * Abstract method to render the image for the given parameters.
     * Must be implemented by subclasses.
     *
     * @param params Parameters defining what to render
     * @return Single emitting an optional Bitmap
     */
    protected abstract fun getBitmap(params: T): Single<Maybe<Bitmap>>

    /**
     * Loads and saves an image based on the provided parameters.
     * If caching is enabled, stores the URI for future use.
     *
     * @param params Parameters defining what to render
     * @return Single emitting the URI string of the loaded image
     */
    private fun loadImage(params: T): Single<String> =
        getBitmap(params)
            .map { saveImage(params, it) }
            .map { it.toString() }

    /**
     * Saves a rendered bitmap and returns its URI.
     * If caching is enabled, also stores the URI for future use.
     *
     * @param params Parameters to identify the cached image
     * @param bitmapWrapper Optional bitmap to save
     * @return URI of the saved image
     */
    private fun saveImage(
        params: T,
        bitmapWrapper: Maybe<Bitmap>,
    ): Uri {
        // PNG keeps any alpha in the rendered bitmap.
        val format = PictureShareSaver.ImageFormat.PngFormat()
        return pictureShareSaver.saveWrappedBitmap(bitmapWrapper, format).apply {
            // An empty result writes no file and is never cached, so the next load renders again.
            if (this != Uri.EMPTY) {
                cacheUri(params, this)
            }
        }
    }
}
