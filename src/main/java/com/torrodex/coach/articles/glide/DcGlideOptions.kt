/*
 * Holds shared Glide RequestOptions presets that callers apply to image requests, each created
 * once and then reused. urlCacheOptions is built when the object initializes. Every other preset
 * is lazy and built on first access, so presets that read ScreenMetrics capture the incline and
 * tint color at that moment and ignore later changes. The presets combine library options with the
 * project's Skew, Tint and Noise transformations.
 */
package com.torrodex.coach.articles.glide

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.bumptech.glide.request.RequestOptions
import com.torrodex.coach.articles.transformations.NoiseTransformation
import com.torrodex.coach.articles.transformations.SkewTransformation
import com.torrodex.coach.articles.transformations.TintTransformation

object DcGlideOptions {

    val urlCacheOptions: RequestOptions = RequestOptions()
        .i(DiskCacheStrategy.d)

    val cacheOptions : RequestOptions
            by lazy { RequestOptions()
                    .j0(SkewTransformation(
                        incline = ScreenMetrics.incline.value()
                    ))
            }

    /**
     * MultiTransformation applies these in order: the bitmap is cropped first, then tinted, then
     * skewed, and reordering them changes the output.
     */
    val transformOptions: RequestOptions
            by lazy { RequestOptions()
                .j0(MultiTransformation(
                    CenterCrop(),
                    TintTransformation(
                        tintColor = ScreenMetrics.tintColor
                    ),
                    SkewTransformation(
                        incline = ScreenMetrics.incline.value()
                    )
                )) }


    val centerCropOptions : RequestOptions
            by lazy { RequestOptions.r0() }


    val fitCenterOptions : RequestOptions
            by lazy { RequestOptions.s0() }


    val dontAnimateOptions : RequestOptions
            by lazy { RequestOptions.v0() }


    val diskCacheOptions : RequestOptions
            by lazy { RequestOptions.o0(NoiseTransformation()) }

    /**
     * Same skew as cacheOptions, except that freeMemory is set to true.
     */
    val noMemoryCacheOptions : RequestOptions
            by lazy { RequestOptions()
                    .j0(SkewTransformation(
                        incline = ScreenMetrics.incline.value(),
                        freeMemory = true
                    ))
            }
}
