/*
 * Builds this theme's opacity scale from its opacity tokens as one value object.
 */
package com.torrodex.coach.articles.wonderlight

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.opacity.OpacityValues
import com.torrodex.coach.articles.opacitytokens.WonderLightOpacityTokens

/**
 * Six levels, transparent through full, each come from the token of the same name, and each call
 * builds a new OpacityValues.
 */
@Composable
internal fun opacities(): OpacityValues = OpacityValues(
    transparent = WonderLightOpacityTokens.transparent,
    low = WonderLightOpacityTokens.low,
    mediumLow = WonderLightOpacityTokens.mediumLow,
    medium = WonderLightOpacityTokens.medium,
    high = WonderLightOpacityTokens.high,
    full = WonderLightOpacityTokens.full,
)
