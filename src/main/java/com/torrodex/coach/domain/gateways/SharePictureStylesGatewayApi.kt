/*
 * Lists the PictureStyle choices for share pictures, as a Single.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle
import io.reactivex.Single

interface SharePictureStylesGatewayApi {
    fun getAvailableStyles(): Single<List<PictureStyle>>
}
