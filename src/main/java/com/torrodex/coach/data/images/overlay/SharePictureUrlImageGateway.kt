/*
 * Supplies a share picture loaded from the URL in the params, while the base class does the saving
 * and the per-params caching.
 */
package com.torrodex.coach.data.images.overlay

import android.content.Context
import android.graphics.Bitmap

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.gateways.SharePictureUrlImageGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class SharePictureUrlImageGateway(context: Context,
                                  bitmapSaver: BitmapSaver,
                                  schedulersWrapper: SchedulersWrapper)
    : SharePictureImageGatewayAbstract<SharePictureUrlImageGatewayApi.Params>(context,
                                                                              bitmapSaver,
                                                                              schedulersWrapper), SharePictureUrlImageGatewayApi {

    override fun getBitmap(params: SharePictureUrlImageGatewayApi.Params): Single<PrimitiveWrapper<Bitmap>> {
        // fromCallable defers loadBitmap until subscription, so it runs on the base class's io
        // scheduler, and anything it throws arrives as an error of the Single instead of escaping
        // from getBitmap.
        return Single.fromCallable {
            val userBitmap = params.imageUrl.loadBitmap()
            PrimitiveWrapper.of(userBitmap)
        }
    }

}
