/*
 * A predicate that is true only when the PictureShareStep equals STYLE; every other step gives
 * false.
 */
package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.presentation.overlay.main.PictureShareStep

internal object IsStylePageFilter : (PictureShareStep) -> Boolean {

    override fun invoke(step: PictureShareStep) =
            step == PictureShareStep.STYLE
}
