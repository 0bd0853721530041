/*
 * Returns the overlay picture styles offered for sharing by reading them straight from the remote
 * configuration source.
 */
package com.torrodex.coach.data.images.overlay

import com.torrodex.coach.data.config.source.CommonRemoteConfig
import com.torrodex.coach.domain.gateways.SharePictureStylesGatewayApi
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class SharePictureStylesGateway(private val firebaseConfig: CommonRemoteConfig)
    : SharePictureStylesGatewayApi
{

    // No caching or filtering happens here.
    override fun getAvailableStyles(): Single<List<PictureStyle>> {
        return firebaseConfig.getOverlayStyles()
    }
}
