package com.torrodex.coach.articles.color

import android.annotation.SuppressLint
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * CompositionLocal for accessing semantic colors throughout the composition tree.
 *
 * This enables components to access the current semantic color context
 * without explicit parameter passing.
 */
@SuppressLint("ComposeCompositionLocalUsage")
val localSemanticColors: ProvidableCompositionLocal<ColorScheme> =
    staticCompositionLocalOf<ColorScheme> { error("No SemanticColors provided") }

/**
 * Resolves a color token to its actual color value in this color scheme.
 *
 * @param token The color token to resolve
 * @return The resolved Color
 */
fun ColorScheme.resolveColor(token: ColorToken): Color {
    // ColorToken is an open interface, so this when cannot be exhaustive without the else branch.
    // Any token that is not one of the SemanticColor constants below goes to that fallback. The
    // fallback recurses once with values().last(), which is matched directly, so the recursion
    // always ends after one step.
    return when (token) {
        // Background colors
        SemanticColor.BackgroundMain -> backgroundMain
        SemanticColor.BackgroundAlternative -> backgroundAlternative

        // Container colors
        SemanticColor.ContainerBrand -> containerBrand
        SemanticColor.ContainerNeutral -> containerNeutral
        SemanticColor.ContainerQuiet -> containerQuiet
        SemanticColor.ContainerOverlay -> containerOverlay
        SemanticColor.ContainerCatchy -> containerCatchy
        SemanticColor.ContainerCommercialCatchy -> containerCommercialCatchy
        SemanticColor.ContainerCommercialNeutral -> containerCommercialNeutral

        // Content colors
        SemanticColor.ContentBrand -> contentBrand
        SemanticColor.ContentNeutral -> contentNeutral
        SemanticColor.ContentQuiet -> contentQuiet
        SemanticColor.ContentInverse -> contentInverse
        SemanticColor.ContentOnBrandAccent -> contentOnBrandAccent
        SemanticColor.ContentOnBrandNeutral -> contentOnBrandNeutral
        SemanticColor.ContentOnMediaAccent -> contentOnMediaAccent
        SemanticColor.ContentOnMediaNeutral -> contentOnMediaNeutral
        SemanticColor.ContentOnCommercialCatchy -> contentOnCommercialCatchy
        SemanticColor.ContentOnCommercialNeutral -> contentOnCommercialNeutral
        SemanticColor.ContentLogo -> contentLogo
        SemanticColor.ContentService -> contentService

        // Border colors
        SemanticColor.BorderBrand -> borderBrand
        SemanticColor.BorderCatchy -> borderCatchy
        SemanticColor.BorderNeutral -> borderNeutral
        SemanticColor.BorderQuiet -> borderQuiet
        SemanticColor.BorderInverse -> borderInverse

        // Status colors
        SemanticColor.StatusPositive -> statusPositive
        SemanticColor.StatusNegative -> statusNegative
        SemanticColor.StatusWarning -> statusWarning
        SemanticColor.StatusInfo -> statusInfo

        // Alpha variations
        SemanticColor.AlphaBrandS -> alphaBrandS
        SemanticColor.AlphaBrandM -> alphaBrandM
        SemanticColor.AlphaBrandL -> alphaBrandL
        SemanticColor.AlphaQuietS -> alphaQuietS
        SemanticColor.AlphaQuietM -> alphaQuietM
        SemanticColor.AlphaNeutralXs -> alphaNeutralXs
        SemanticColor.AlphaNeutralS -> alphaNeutralS
        SemanticColor.AlphaNeutralM -> alphaNeutralM
        // AlphaNeutralL is currently the last SemanticColor constant, so every unmapped token
        // resolves to alphaNeutralL.
        SemanticColor.AlphaNeutralL -> alphaNeutralL

        // Tokens without a mapping resolve like the last semantic color
        else -> resolveColor(SemanticColor.values().last())
    }
}
