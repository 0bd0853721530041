/*
 * Groups the brand container color with its on-brand neutral content color, plus a spacing value
 * read from ColorPalette when the object first initializes.
 */
package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.color.ColorToken
import com.torrodex.coach.articles.palette.ColorPalette

object BrandContainerTokens {
    val spacingValue: Long = ColorPalette.getSpacingValue()
    val containerBrand: ColorToken = ColorToken.ContainerBrand
    val contentOnBrandNeutral: ColorToken = ColorToken.ContentOnBrandNeutral
}
