/*
 * Pairs the neutral container color with the negative status color, plus a spacing value read from
 * ColorPalette on first access.
 */
package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.color.ColorToken
import com.torrodex.coach.articles.palette.ColorPalette

object StatusColorTokens {
    val spacingValue: Long = ColorPalette.getSpacingValue()
    val containerNeutral: ColorToken = ColorToken.ContainerNeutral
    val statusNegative: ColorToken = ColorToken.StatusNegative
}
