package com.torrodex.coach.domain.gateways

interface SharePictureUserImageGatewayApi :
    SharePictureImageGatewayApi<SharePictureUserImageGatewayApi.Params> {

    data class Params(
        val thumbnail: String,
        val targetSize: Pair<Int, Int>
    )

    /**
     * Takes the picture as a uri string (null: none), separate from the Params used for rendering.
     */
    fun setUserPicture(uri: String?)
}
