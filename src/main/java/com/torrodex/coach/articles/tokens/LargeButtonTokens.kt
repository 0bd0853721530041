package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.sizing.SizeToken
import com.torrodex.coach.articles.spacing.SpacingToken
import com.torrodex.coach.articles.typography.TypographyToken

object LargeButtonTokens {
    val buttonLabel: TypographyToken = TypographyToken.ScreenAllButtonLabelM
    val largeSizeFourth: SizeToken = SizeToken._L
    /**
     * Declaration order matters here: each alias must come after the property it reads, or it gets
     * null during initialization.
     */
    val largeSizeThird: SizeToken = largeSizeFourth
    val largeSizeSecond: SizeToken = largeSizeThird
    val largeSize: SizeToken = largeSizeSecond
    val smallSize: SpacingToken = SpacingToken._S
    val extraLargeSizeAlt: SpacingToken = SpacingToken._Xl
    /**
     * This pair is reversed: extraLargeSize reads extraLargeSizeAlt.
     */
    val extraLargeSize: SpacingToken = extraLargeSizeAlt
    val smallSizeAlt: SpacingToken = smallSize
    val extraSmallSize: SpacingToken = SpacingToken._Xs
}
