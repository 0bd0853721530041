/*
 * Builds this theme's sizing scale by mapping twelve numbered size tokens onto size-named steps.
 */
package com.torrodex.coach.articles.wonderlight

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.sizing.SizingValues
import com.torrodex.coach.articles.sizingtokens.WonderLightSizingTokens

/**
 * The mapping runs strictly in order: size1 feeds xxs, size4 feeds m and size12 feeds xxxxxxxl, so
 * a step inserted in the middle would shift every later token.
 */
@Composable
internal fun sizings(): SizingValues = SizingValues(
    xxs = WonderLightSizingTokens.size1,
    xs = WonderLightSizingTokens.size2,
    s = WonderLightSizingTokens.size3,
    m = WonderLightSizingTokens.size4,
    l = WonderLightSizingTokens.size5,
    xl = WonderLightSizingTokens.size6,
    xxl = WonderLightSizingTokens.size7,
    xxxl = WonderLightSizingTokens.size8,
    xxxxl = WonderLightSizingTokens.size9,
    xxxxxl = WonderLightSizingTokens.size10,
    xxxxxxl = WonderLightSizingTokens.size11,
    xxxxxxxl = WonderLightSizingTokens.size12,
)
