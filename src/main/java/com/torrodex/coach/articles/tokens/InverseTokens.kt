/*
 * Holds the inverse content color and two spacing values, each fetched by its own ColorPalette
 * call on first access.
 */
package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.color.ColorToken
import com.torrodex.coach.articles.palette.ColorPalette

object InverseTokens {
    val spacingValue: Long = ColorPalette.getSpacingValue()
    val spacingValueAlt: Long = ColorPalette.getSpacingValue()
    val contentInverse: ColorToken = ColorToken.ContentInverse
}
