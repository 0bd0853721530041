package com.torrodex.coach.domain.gateways

import io.reactivex.Single

/**
 * Makes the image of a share picture for the given params and hands back its uri.
 */
interface SharePictureImageGatewayApi<T> {

    fun getImage(params: T): Single<String>

    /**
     * Deletes the images made so far.
     */
    fun cleanup()
}
