package com.torrodex.coach.articles.pictureshare

/**
 * True only for STYLE; this feeds isStyle in ValuesViewState.
 */
internal object IsStylePageFilter : (PictureShareStep) -> Boolean {

    override fun invoke(step: PictureShareStep) =
            step == PictureShareStep.STYLE
}
