/*
 * Produces a path bitmap from location and measure lists and keeps the first one it loads in
 * memory. getPathImage serves the stored bitmap when there is one. Otherwise the interactor
 * supplies an image URI, Glide loads it as a bitmap, and a successful result is stored.
 */
package com.torrodex.coach.presentation.overlay.common

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.torrodex.coach.domain.PathInteractor
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasureBundle
import io.reactivex.Maybe
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class PathImageDelegate(private val context: Context, private val pathInteractor: PathInteractor) {

    /**
     * Only a successful load sets this field, and nothing clears it, so later calls get this
     * bitmap whatever lists they pass. A failed load leaves the field null, so the next call loads
     * again.
     */
    private var pathImage: Bitmap? = null

    // Returns the cached path image, loading it on first request
    fun getPathImage(
        locations: List<DCLocation>,
        measures: List<DCMeasureBundle>
    ): Single<Bitmap> {
        // The loading Single is built on every call but subscribed only when the cache is empty.
        return getCachedImage().switchIfEmpty(loadImage(locations, measures))
    }

    private fun getCachedImage(): Maybe<Bitmap> {
        val pathImage = pathImage // take ref

        return if (pathImage != null) {
            Maybe.just(pathImage)
        } else Maybe.empty()
    }

    private fun loadImage(
        locations: List<DCLocation>,
        measures: List<DCMeasureBundle>
    ): Single<Bitmap> {
        return pathInteractor.getPathImageUri(locations, measures)
            .map(::loadImageAsBitmap)
            .doOnSuccess { pathImage = it }
    }

    private fun loadImageAsBitmap(imageUri: String): Bitmap {
        // submit().get() blocks the subscribing thread until the bitmap is ready, so this chain
        // has to run off the main thread.
        return Glide.with(context).asBitmap().load(imageUri).submit().get()
    }
}
