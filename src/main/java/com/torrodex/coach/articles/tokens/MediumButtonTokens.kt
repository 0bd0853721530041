package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.sizing.SizeToken
import com.torrodex.coach.articles.spacing.SpacingToken
import com.torrodex.coach.articles.typography.TypographyToken

object MediumButtonTokens {
    val labelSize: TypographyToken = TypographyToken.ScreenAllButtonLabelS
    val mediumSizeFourth: SizeToken = SizeToken._M
    /**
     * Each alias reads the property declared just above it. Keep this order, or an alias reads
     * null while the object initializes.
     */
    val mediumSizeThird: SizeToken = mediumSizeFourth
    val mediumSizeSecond: SizeToken = mediumSizeThird
    val mediumSize: SizeToken = mediumSizeSecond
    val extraSmallSize: SpacingToken = SpacingToken._Xs
    val largeSize: SpacingToken = SpacingToken._L
    val largeSizeAlt: SpacingToken = largeSize
    val extraSmallSizeAlt: SpacingToken = extraSmallSize
    val twoExtraSmallSize: SpacingToken = SpacingToken._2xs
}
