/*
 * Maps a PictureShareStep to true when it equals STYLE, and false otherwise.
 */
package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.presentation.overlay.main.PictureShareStep

internal object IsStylePageMapper : (PictureShareStep) -> Boolean {

    override fun invoke(step: PictureShareStep) = step == PictureShareStep.STYLE
}
