/*
 * Maps the app's semantic colors, corner radii and typography onto a Material 3 theme and provides
 * it to composable content. Each private builder translates one token set.
 * ProvideMaterial3Defaults calls all three and places the theme inside a text style taken from
 * bodyLarge. Several Material roles reuse the same token, so changing one semantic value moves
 * more than one role.
 */
package com.torrodex.coach.articles.m3

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.colors.SemanticColors
import com.torrodex.coach.articles.material3.ColorScheme
import com.torrodex.coach.articles.material3.MaterialTheme
import com.torrodex.coach.articles.material3.ProvideTextStyle
import com.torrodex.coach.articles.material3.Shapes
import com.torrodex.coach.articles.material3.Typography
import com.torrodex.coach.articles.radius.BorderRadiusValues
import com.torrodex.coach.articles.shape.RoundedCornerShape
import com.torrodex.coach.articles.typography.SemanticTypography

object Material3Defaults {

    private fun createColorScheme(colors: SemanticColors): ColorScheme {
        // Container roles reuse their base colors, secondary roles map to surface, and tertiary
        // roles map to surfaceVariant. For example, changing primary moves primary,
        // primaryContainer and surfaceTint together, and changing surface also moves secondary,
        // secondaryContainer and inversePrimary.
        return ColorScheme(
            primary = colors.primary(),
            onPrimary = colors.onPrimary(),
            primaryContainer = colors.primary(),
            onPrimaryContainer = colors.onPrimary(),
            inversePrimary = colors.surface(),
            secondary = colors.surface(),
            onSecondary = colors.onSurface(),
            secondaryContainer = colors.surface(),
            onSecondaryContainer = colors.onSurface(),
            tertiary = colors.surfaceVariant(),
            onTertiary = colors.onSurface(),
            tertiaryContainer = colors.surfaceVariant(),
            onTertiaryContainer = colors.onSurface(),
            background = colors.background(),
            onBackground = colors.onSurface(),
            surface = colors.surface(),
            onSurface = colors.onSurface(),
            surfaceVariant = colors.surfaceVariant(),
            onSurfaceVariant = colors.onSurface(),
            surfaceTint = colors.primary(),
            inverseSurface = colors.inverseSurface(),
            inverseOnSurface = colors.onError(),
            error = colors.error(),
            onError = colors.onError(),
            errorContainer = colors.error(),
            onErrorContainer = colors.onError(),
            outline = colors.outline(),
            outlineVariant = colors.outlineVariant(),
            scrim = colors.scrim()
        )
    }

    /**
     * Only four radii are read; extraLarge reuses large, so both Material sizes get the same
     * corner.
     */
    private fun createShapes(radius: BorderRadiusValues): Shapes {
        return Shapes(
            extraSmall = RoundedCornerShape(radius.extraSmall()),
            small = RoundedCornerShape(radius.small()),
            medium = RoundedCornerShape(radius.medium()),
            large = RoundedCornerShape(radius.large()),
            extraLarge = RoundedCornerShape(radius.large())
        )
    }

    /**
     * titleSmall and labelSmall take the medium styles, so the small and medium title and label
     * variants look alike.
     */
    private fun createTypography(typos: SemanticTypography): Typography {
        return Typography(
            displayLarge = typos.displayLarge(),
            displayMedium = typos.displayMedium(),
            displaySmall = typos.displaySmall(),
            headlineLarge = typos.headlineLarge(),
            headlineMedium = typos.headlineMedium(),
            headlineSmall = typos.headlineSmall(),
            titleLarge = typos.titleLarge(),
            titleMedium = typos.titleMedium(),
            titleSmall = typos.titleMedium(),
            bodyLarge = typos.bodyLarge(),
            bodyMedium = typos.bodyMedium(),
            bodySmall = typos.bodySmall(),
            labelLarge = typos.labelLarge(),
            labelMedium = typos.labelMedium(),
            labelSmall = typos.labelMedium()
        )
    }

    /**
     * The three builders run each time this function executes, because nothing remembers their
     * results.
     */
    @Composable
    fun ProvideMaterial3Defaults(
        colors: SemanticColors,
        borderRadius: BorderRadiusValues,
        typography: SemanticTypography,
        content: @Composable () -> Unit
    ) {
        // Content inside the theme gets bodyLarge as its surrounding text style.
        ProvideTextStyle(typography.bodyLarge()) {
            MaterialTheme(
                colorScheme = createColorScheme(colors = colors),
                shapes = createShapes(radius = borderRadius),
                typography = createTypography(typos = typography),
                content = content
            )
        }
    }
}
