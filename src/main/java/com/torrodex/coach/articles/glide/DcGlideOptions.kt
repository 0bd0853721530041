package com.torrodex.coach.articles.glide

import com.torrodex.coach.articles.a8.g
import com.torrodex.coach.articles.d8.j
import com.torrodex.coach.articles.k8.m
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.torrodex.coach.articles.t8.i
import com.torrodex.coach.articles.transformations.NoiseTransformation
import com.torrodex.coach.articles.transformations.SkewTransformation
import com.torrodex.coach.articles.transformations.TintTransformation

/**
 * Shared option sets. All except urlCacheOptions are built lazily on first access.
 */
object DcGlideOptions {

    val urlCacheOptions: i = i()
        .i(j.d)

    /**
     * ScreenMetrics is read only once, on first access, so later incline changes are not picked
     * up.
     */
    val cacheOptions : i
            by lazy { i()
                    .j0(SkewTransformation(
                        incline = ScreenMetrics.instance.incline.value()
                    ))
            }

    /**
     * Tint and incline are read once, at first access, like cacheOptions.
     */
    val transformOptions: i
            by lazy { i()
                .j0(g(
                    m(),
                    TintTransformation(
                        tintColor = ScreenMetrics.instance.tintColor
                    ),
                    SkewTransformation(
                        incline = ScreenMetrics.instance.incline.value()
                    )
                )) }


    val centerCropOptions : i
            by lazy { i.r0() }


    val fitCenterOptions : i
            by lazy { i.s0() }


    val dontAnimateOptions : i
            by lazy { i.v0() }


    val diskCacheOptions : i
            by lazy { i.o0(NoiseTransformation()) }

    /**
     * Same skew as cacheOptions, but with freeMemory set.
     */
    val noMemoryCacheOptions : i
            by lazy { i()
                    .j0(SkewTransformation(
                        incline = ScreenMetrics.instance.incline.value(),
                        freeMemory = true
                    ))
            }
}
