/*
 * Specializes the share-picture image gateway with parameters for a source image URL and a target
 * size.
 */
package com.torrodex.coach.domain.gateways

interface SharePictureUrlImageGatewayApi :
    SharePictureImageGatewayApi<SharePictureUrlImageGatewayApi.Params> {

    data class Params(
        val imageUrl: String,
        val targetSize: Pair<Int, Int>
    )
}
