/*
 * Gives the extra-large button its size, spacing and label typography tokens. The alias chains let
 * one root token drive several properties.
 */
package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.sizing.SizeToken
import com.torrodex.coach.articles.spacing.SpacingToken
import com.torrodex.coach.articles.typography.TypographyToken

object ExtraLargeButtonTokens {
    private val labelSize: TypographyToken = TypographyToken.ScreenAllButtonLabelM
    val extraLargeSizeFourth: SizeToken = SizeToken._Xl
    /**
     * Each alias reads the property declared above it, so this order must stay. Moving an alias
     * above its source would make it read null during object initialization.
     */
    val extraLargeSizeThird: SizeToken = extraLargeSizeFourth
    val extraLargeSizeSecond: SizeToken = extraLargeSizeThird
    val extraLargeSize: SizeToken = extraLargeSizeSecond
    val largeSize: SpacingToken = SpacingToken._L
    val xxlSize: SpacingToken = SpacingToken._3xl
    val xxlSizeAlt: SpacingToken = xxlSize
    val largeSizeAlt: SpacingToken = largeSize
    val extraSmallSize: SpacingToken = SpacingToken._Xs
}
