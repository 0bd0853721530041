/*
 * Maps every text, line and fill role of this theme onto a ColorPalette entry and returns them as
 * one ColorScheme. Twenty-eight roles take a palette color as it is, and eleven pass one through
 * ColorAlphaUtils.withAlpha with a fraction from 0.0 to 0.8. Many roles share an entry, so
 * changing one palette color shifts all of them at once.
 */
package com.torrodex.coach.articles.wonderlight

import androidx.compose.runtime.Composable
import com.torrodex.coach.articles.colorscheme.ColorAlphaUtils
import com.torrodex.coach.articles.colorscheme.ColorScheme
import com.torrodex.coach.articles.palette.ColorPalette

/**
 * Info, Pressed and Disabled use the fractions 0.05, 0.15 and 0.25 on both primary and white, but
 * the indigo pair stops at Pressed. White alone backs six roles directly, among them textPrimary,
 * textOnBrand and fillWhite, so any change to that palette entry moves all six.
 */
@Composable
internal fun colors(): ColorScheme = ColorScheme(
    textPrimary = ColorPalette.white,
    textSecondary = ColorPalette.grey,
    textAccent = ColorPalette.primary,
    textInverted = ColorPalette.white,
    textSidebar = ColorPalette.grey,
    textPlaceholder = ColorAlphaUtils.withAlpha(ColorPalette.neutral, 0.6f),
    textPassive = ColorPalette.neutral,
    textError = ColorPalette.red,
    textInfo = ColorPalette.blue,
    textSuccess = ColorPalette.primary,
    textWarning = ColorPalette.neutral,
    textIndicator = ColorPalette.indigo,
    textSelected = ColorPalette.white,
    textHighlight = ColorPalette.orange,
    textAccentOnBrand = ColorPalette.white,
    textAccentOnDark = ColorPalette.orange,
    textOnBrand = ColorPalette.white,
    lineStroke = ColorPalette.neutral,
    lineFill = ColorPalette.neutral,
    fillBrand = ColorPalette.primary,
    fillInteractive = ColorAlphaUtils.withAlpha(ColorPalette.primary, 0.8f),
    fillAccent = ColorPalette.primary,
    fillFeedback = ColorPalette.neutral,
    fillSurface = ColorPalette.purple,
    fillBlue = ColorPalette.cyan,
    fillWhite = ColorPalette.white,
    fillYellow = ColorPalette.yellow,
    fillGreen = ColorPalette.teal,
    fillGreenDark = ColorPalette.green,
    fillSuccess = ColorPalette.primary,
    fillInfo = ColorAlphaUtils.withAlpha(ColorPalette.primary, 0.05f),
    fillPressed = ColorAlphaUtils.withAlpha(ColorPalette.primary, 0.15f),
    fillDisabled = ColorAlphaUtils.withAlpha(ColorPalette.primary, 0.25f),
    fillDarkInfo = ColorAlphaUtils.withAlpha(ColorPalette.indigo, 0.05f),
    fillDarkPressed = ColorAlphaUtils.withAlpha(ColorPalette.indigo, 0.15f),
    fillTransparent = ColorAlphaUtils.withAlpha(ColorPalette.white, 0.0f),
    fillLightInfo = ColorAlphaUtils.withAlpha(ColorPalette.white, 0.05f),
    fillLightPressed = ColorAlphaUtils.withAlpha(ColorPalette.white, 0.15f),
    fillLightDisabled = ColorAlphaUtils.withAlpha(ColorPalette.white, 0.25f),
)
