/*
 * Gathers screen-level scale, layout, touch-size and screen-size tokens. Two alias chains let one
 * root each, LayoutToken.Full and LayoutToken.Main, feed four layout properties.
 */
package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.layout.LayoutToken
import com.torrodex.coach.articles.scale.ScaleToken
import com.torrodex.coach.articles.screen.ScreenSizeToken
import com.torrodex.coach.articles.sizing.SizeToken

object ScreenTokens {
    val defaultSize: ScaleToken = ScaleToken.S
    val fullLayout: LayoutToken = LayoutToken.Full
    /**
     * The chain runs fullLayout → Tertiary → Secondary → Primary, and each step needs its source
     * declared first.
     */
    val fullLayoutTertiary: LayoutToken = fullLayout
    val fullLayoutSecondary: LayoutToken = fullLayoutTertiary
    val fullLayoutPrimary: LayoutToken = fullLayoutSecondary
    val mainLayout: LayoutToken = LayoutToken.Main
    /**
     * This chain runs mainLayout → mainLayoutThird → mainLayoutAlt → mainLayoutSecond. Reordering
     * it would make an alias read null at initialization.
     */
    val mainLayoutThird: LayoutToken = mainLayout
    val mainLayoutAlt: LayoutToken = mainLayoutThird
    val mainLayoutSecond: LayoutToken = mainLayoutAlt
    val accessibilityTouchSize: SizeToken = SizeToken._AccessibilityTouchSize
    val screenSize: ScreenSizeToken = ScreenSizeToken.S
}
