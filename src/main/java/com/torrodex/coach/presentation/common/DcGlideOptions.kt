package com.torrodex.coach.presentation.common

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.image.BentCrop
import com.torrodex.coach.presentation.image.NoiseTransformation
import com.torrodex.coach.presentation.image.Tint

/**
 * The option sets shared by the screens' image requests. The bent crops read the bent angle and
 * the tint of [DecathlonGuideline], so they are built on first use, after its initialize().
 */
object DcGlideOptions {

    /** Keeps both the downloaded image and its transformed copies on disk. */
    val URL_CACHE: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    val CENTER_CROP: RequestOptions by lazy { RequestOptions.centerCropTransform() }

    val FIT_CENTER: RequestOptions by lazy { RequestOptions.fitCenterTransform() }

    val NOISE: RequestOptions by lazy { RequestOptions.bitmapTransform(NoiseTransformation()) }

    /** Cropped, then the bottom edge cut at the bent angle. */
    val BOTTOM_BENT_CROP: RequestOptions by lazy {
        RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), BentCrop(DecathlonGuideline.bent.angle)))
    }

    /** As [BOTTOM_BENT_CROP], with the guideline's tint over the sport picture. */
    val BOTTOM_BENT_SPORT_CROP: RequestOptions by lazy {
        RequestOptions.bitmapTransform(
            MultiTransformation(CenterCrop(), Tint(DecathlonGuideline.tintColor), BentCrop(DecathlonGuideline.bent.angle))
        )
    }

    /** Cropped, then the right edge cut at the bent angle. */
    val RIGHT_BENT_CROP: RequestOptions by lazy {
        RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), BentCrop(DecathlonGuideline.bent.angle, horizontal = true)))
    }
}

/**
 * Loads [url] with the disk cache of [DcGlideOptions.URL_CACHE]. A null url loads nothing: the
 * target is cleared and shows its fallback.
 */
fun RequestManager.loadWithCache(url: String?): RequestBuilder<Drawable> =
    load(url).apply(DcGlideOptions.URL_CACHE)
