/*
 * Supplies the user's chosen picture as the share image. setUserPicture stores the uri and empties
 * the base-class cache. getBitmap ignores params and loads whatever uri is stored when the Single
 * is subscribed.
 */
package com.torrodex.coach.data.images.overlay

import android.content.Context
import android.graphics.Bitmap

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.gateways.SharePictureUserImageGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class SharePictureUserImageGateway(context: Context,
                                   bitmapSaver: BitmapSaver,
                                   schedulersWrapper: SchedulersWrapper)
    : SharePictureImageGatewayAbstract<SharePictureUserImageGatewayApi.Params>(context,
                                                                               bitmapSaver,
                                                                               schedulersWrapper), SharePictureUserImageGatewayApi {

    /**
     * Assigning this property directly skips clearCache, so an image saved earlier for the same
     * params can still be returned.
     */
    var imageUri: String? = null

    override fun setUserPicture(uri: String?) {
        imageUri = uri
        // The cache key is params, which does not include the uri, so without this the old picture
        // would still be served. Saved files are not deleted here.
        clearCache()
    }

    override fun getBitmap(params: SharePictureUserImageGatewayApi.Params): Single<PrimitiveWrapper<Bitmap>> {
        return Single.fromCallable {
            val userBitmap = imageUri.loadBitmap()
            PrimitiveWrapper.of(userBitmap)
        }
    }

}
