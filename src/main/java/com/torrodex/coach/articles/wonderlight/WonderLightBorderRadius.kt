/*
 * Builds this theme's corner radius set by copying four radius tokens into one value object.
 */
package com.torrodex.coach.articles.wonderlight

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.borderradius.BorderRadiusValues
import com.torrodex.coach.articles.radiustokens.WonderLightRadiusTokens

/**
 * Each call constructs a new BorderRadiusValues, with xs through l taking the token of the
 * matching size.
 */
@Composable
internal fun borderRadius(): BorderRadiusValues = BorderRadiusValues(
    xs = WonderLightRadiusTokens.extraSmall,
    s = WonderLightRadiusTokens.small,
    m = WonderLightRadiusTokens.medium,
    l = WonderLightRadiusTokens.large,
)
