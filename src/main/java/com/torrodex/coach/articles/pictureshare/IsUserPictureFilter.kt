/*
 * A predicate that is true only for PictureStyleType.USER_PICTURE; an equality check rejects every
 * other style type.
 */
package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType

internal object IsUserPictureFilter : (PictureStyleType) -> Boolean {

    override fun invoke(type: PictureStyleType) =
            type == PictureStyleType.USER_PICTURE
}
