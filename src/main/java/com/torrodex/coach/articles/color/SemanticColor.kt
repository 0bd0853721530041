package com.torrodex.coach.articles.color

/**
 * Core semantic colors used for styling UI components.
 *
 * These color tokens represent specific UI elements or surfaces
 * rather than raw color values.
 */
enum class SemanticColor : ColorToken {
    // Background colors
    BackgroundMain,
    BackgroundAlternative,

    // Container colors
    ContainerBrand,
    ContainerNeutral,
    ContainerQuiet,
    ContainerOverlay,
    ContainerCatchy,
    ContainerCommercialCatchy,
    ContainerCommercialNeutral,

    // Content (text/icons) colors
    ContentBrand,
    ContentNeutral,
    ContentQuiet,
    ContentInverse,
    ContentOnBrandAccent,
    ContentOnBrandNeutral,
    ContentOnMediaAccent,
    ContentOnMediaNeutral,
    ContentOnCommercialCatchy,
    ContentOnCommercialNeutral,
    ContentLogo,
    ContentService,

    // Border colors
    BorderBrand,
    BorderCatchy,
    BorderNeutral,
    BorderQuiet,
    BorderInverse,

    // Status colors
    StatusPositive,
    StatusNegative,
    StatusWarning,
    StatusInfo,

    // Alpha variations
    AlphaBrandS,
    AlphaBrandM,
    AlphaBrandL,
    AlphaQuietS,
    AlphaQuietM,
    AlphaNeutralXs,
    AlphaNeutralS,
    AlphaNeutralM,
    /**
     * resolveColor falls back to values().last(), so whichever constant is declared last becomes
     * the fallback color. A new constant also needs its own branch in resolveColor, or it resolves
     * to this fallback.
     */
    AlphaNeutralL;
}
