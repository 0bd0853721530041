/*
 * Builds this theme's spacing scale by mapping sixteen numbered spacing tokens, in order, onto
 * size-named steps.
 */
package com.torrodex.coach.articles.wonderlight

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.spacing.SpacingValues
import com.torrodex.coach.articles.spacingtokens.WonderLightSpacingTokens

/**
 * Two extra steps, sUp and mUp, sit between the plain sizes, so the token number does not follow
 * the name. For example, xs takes spacing2, sUp takes spacing3, s takes spacing4, m takes spacing5
 * and mUp takes spacing6. The last step, xxxxxxxxxl, takes spacing16.
 */
@Composable
internal fun spacings(): SpacingValues = SpacingValues(
    xxs = WonderLightSpacingTokens.spacing1,
    xs = WonderLightSpacingTokens.spacing2,
    sUp = WonderLightSpacingTokens.spacing3,
    s = WonderLightSpacingTokens.spacing4,
    m = WonderLightSpacingTokens.spacing5,
    mUp = WonderLightSpacingTokens.spacing6,
    l = WonderLightSpacingTokens.spacing7,
    xl = WonderLightSpacingTokens.spacing8,
    xxl = WonderLightSpacingTokens.spacing9,
    xxxl = WonderLightSpacingTokens.spacing10,
    xxxxl = WonderLightSpacingTokens.spacing11,
    xxxxxl = WonderLightSpacingTokens.spacing12,
    xxxxxxl = WonderLightSpacingTokens.spacing13,
    xxxxxxxl = WonderLightSpacingTokens.spacing14,
    xxxxxxxxl = WonderLightSpacingTokens.spacing15,
    xxxxxxxxxl = WonderLightSpacingTokens.spacing16,
)
