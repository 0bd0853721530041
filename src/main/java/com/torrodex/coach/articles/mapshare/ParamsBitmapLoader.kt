/*
 * Image loader that fetches a bitmap from the URL in each call's params and wraps it in Maybe, on
 * top of PictureShareLoader.
 */
package com.torrodex.coach.articles.mapshare

import android.content.Context
import android.graphics.Bitmap
import com.torrodex.coach.articles.contract.ImageLoader
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

class ParamsBitmapLoader(
    context: Context,
    pictureShareSaver: PictureShareSaver,
    schedulersWrapper: SchedulersWrapper
) : PictureShareLoader<ImageLoader.ImageParams>(context, pictureShareSaver, schedulersWrapper),
    ImageLoader {

    private fun loadBitmap(params: ImageLoader.ImageParams): Maybe<Bitmap> {
        return Maybe.of(BitmapLoader.loadBitmap(params.imageUrl))
    }

    /**
     * fromCallable runs the load again for each subscription, and no scheduler is applied here, so
     * the load runs on whichever thread subscribes.
     */
    override fun renderImage(params: ImageLoader.ImageParams): Single<Maybe<Bitmap>> {
        return Single.fromCallable { loadBitmap(params) }
    }
}
