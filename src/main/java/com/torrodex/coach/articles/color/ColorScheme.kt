package com.torrodex.coach.articles.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Token-based color scheme that organizes colors by their semantic purpose.
 *
 * Each color is held in Compose state.
 *
 * Categories of colors include:
 * - Background: Main and alternative backgrounds
 * - Container: Brand, neutral, quiet, overlay, catchy and commercial containers
 * - Content: Colors for text/icons, including content placed on brand, media and commercial surfaces
 * - Border: Outline colors at different emphasis levels
 * - Status: Feedback colors for positive, negative, warning, and info states
 * - Alpha: Alpha variations for brand, quiet and neutral colors at different levels
 */
class ColorScheme(
    backgroundMain: Color,
    backgroundAlternative: Color,
    containerBrand: Color,
    containerNeutral: Color,
    containerQuiet: Color,
    containerOverlay: Color,
    containerCatchy: Color,
    containerCommercialCatchy: Color,
    containerCommercialNeutral: Color,
    contentBrand: Color,
    contentNeutral: Color,
    contentQuiet: Color,
    contentInverse: Color,
    contentOnBrandAccent: Color,
    contentOnBrandNeutral: Color,
    contentOnMediaAccent: Color,
    contentOnMediaNeutral: Color,
    contentOnCommercialCatchy: Color,
    contentOnCommercialNeutral: Color,
    contentLogo: Color,
    contentService: Color,
    borderBrand: Color,
    borderCatchy: Color,
    borderNeutral: Color,
    borderQuiet: Color,
    borderInverse: Color,
    statusPositive: Color,
    statusNegative: Color,
    statusWarning: Color,
    statusInfo: Color,
    alphaBrandS: Color,
    alphaBrandM: Color,
    alphaBrandL: Color,
    alphaQuietS: Color,
    alphaQuietM: Color,
    alphaNeutralXs: Color,
    alphaNeutralS: Color,
    alphaNeutralM: Color,
    alphaNeutralL: Color
) {
    // Background colors
    val backgroundMain: Color by mutableStateOf(backgroundMain)
    /**
     * In these initializers the names refer to the constructor parameters, not the properties
     * being declared, so each state starts from the value passed in. Renaming a parameter without
     * renaming its property would break that link.
     */
    val backgroundAlternative: Color by mutableStateOf(backgroundAlternative)

    // Container colors
    val containerBrand: Color by mutableStateOf(containerBrand)
    /**
     * Each color is read through snapshot state, so a composable that reads a property is tracked
     * as depending on it.
     */
    val containerNeutral: Color by mutableStateOf(containerNeutral)
    val containerQuiet: Color by mutableStateOf(containerQuiet)
    val containerOverlay: Color by mutableStateOf(containerOverlay)
    val containerCatchy: Color by mutableStateOf(containerCatchy)
    val containerCommercialCatchy: Color by mutableStateOf(containerCommercialCatchy)
    val containerCommercialNeutral: Color by mutableStateOf(containerCommercialNeutral)

    // Content colors
    val contentBrand: Color by mutableStateOf(contentBrand)
    /**
     * Every property here must have a matching SemanticColor constant and a branch in
     * resolveColor. A property with no branch can never be reached through a token.
     */
    val contentNeutral: Color by mutableStateOf(contentNeutral)
    val contentQuiet: Color by mutableStateOf(contentQuiet)
    val contentInverse: Color by mutableStateOf(contentInverse)
    val contentOnBrandAccent: Color by mutableStateOf(contentOnBrandAccent)
    val contentOnBrandNeutral: Color by mutableStateOf(contentOnBrandNeutral)
    val contentOnMediaAccent: Color by mutableStateOf(contentOnMediaAccent)
    val contentOnMediaNeutral: Color by mutableStateOf(contentOnMediaNeutral)
    val contentOnCommercialCatchy: Color by mutableStateOf(contentOnCommercialCatchy)
    val contentOnCommercialNeutral: Color by mutableStateOf(contentOnCommercialNeutral)
    val contentLogo: Color by mutableStateOf(contentLogo)
    val contentService: Color by mutableStateOf(contentService)

    // Border colors
    val borderBrand: Color by mutableStateOf(borderBrand)
    val borderCatchy: Color by mutableStateOf(borderCatchy)
    val borderNeutral: Color by mutableStateOf(borderNeutral)
    val borderQuiet: Color by mutableStateOf(borderQuiet)
    val borderInverse: Color by mutableStateOf(borderInverse)

    // Status colors
    val statusPositive: Color by mutableStateOf(statusPositive)
    val statusNegative: Color by mutableStateOf(statusNegative)
    val statusWarning: Color by mutableStateOf(statusWarning)
    val statusInfo: Color by mutableStateOf(statusInfo)

    // Alpha variations
    val alphaBrandS: Color by mutableStateOf(alphaBrandS)
    /**
     * Alpha entries are plain Colors like the rest. Nothing here derives them from the brand,
     * quiet or neutral colors.
     */
    val alphaBrandM: Color by mutableStateOf(alphaBrandM)
    val alphaBrandL: Color by mutableStateOf(alphaBrandL)
    val alphaQuietS: Color by mutableStateOf(alphaQuietS)
    val alphaQuietM: Color by mutableStateOf(alphaQuietM)
    val alphaNeutralXs: Color by mutableStateOf(alphaNeutralXs)
    val alphaNeutralS: Color by mutableStateOf(alphaNeutralS)
    val alphaNeutralM: Color by mutableStateOf(alphaNeutralM)
    val alphaNeutralL: Color by mutableStateOf(alphaNeutralL)
}
