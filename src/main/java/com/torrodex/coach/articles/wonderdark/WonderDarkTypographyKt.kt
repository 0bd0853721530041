/*
 * Builds the theme's whole Typography in one composable call. Twenty-seven TextStyle values are
 * assembled block by block and then passed in order to the Typography constructor. Every block
 * uses the brand font family, picks a weight, and takes a ColorTokens value as the font size. It
 * then derives line height and letter spacing by multiplying that same ColorTokens value by a
 * FontScaleTokens factor and an OpacityTokens factor. Decoration is none except in styles 9 to 12,
 * which repeat the settings of styles 3 to 6 with an underline. The function keeps no state of its
 * own, so each call rebuilds every style from the token functions.
 */
package com.torrodex.coach.articles.wonderdark

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.torrodex.coach.articles.fontfamily.FontFamilyTokens
import com.torrodex.coach.articles.fontsize.ColorTokens
import com.torrodex.coach.articles.fontweight.TextStyleTokens
import com.torrodex.coach.articles.letterspacing.OpacityTokens
import com.torrodex.coach.articles.lineheight.FontScaleTokens
import com.torrodex.coach.articles.textdecoration.DecorationTokens
import com.torrodex.coach.articles.typography.Typography

/**
 * Text styles of the Wonder Dark theme. Line height and letter spacing of each style
 * are its font size scaled by a token factor.
 */
@Composable
fun wonderDarkTypography(): Typography {
    // Every block reads FontFamilyTokens.brand() afresh, and no style here uses another family.
    // Moving all styles to a different family therefore means changing all twenty-seven calls.
    val fontFamily1 = FontFamilyTokens.brand()
    val fontWeight1 = TextStyleTokens.boldWeight()
    // The font size is the ColorTokens value as it stands, with no factor applied; only line
    // height and letter spacing are scaled from it.
    val color1 = ColorTokens.surface()
    // The size token is called again here instead of reading color1. Each time the size changes in
    // a block, all three calls have to change together, or the line height and letter spacing stop
    // following the font size. As an example, if surface() gave 16.sp and billboard() gave 1.5,
    // lineHeight would be 24.sp.
    val colorResolved1 = ColorTokens.surface() * FontScaleTokens.billboard()
    // Letter spacing scales the same size token by an OpacityTokens factor, so it grows with the
    // font size. With 16.sp and a factor of 0.02 it would come to 0.32.sp. Styles 1 to 12 all use
    // the high() factor here.
    val colorResolved2 = ColorTokens.surface() * OpacityTokens.high()
    val decorationStyle1 = DecorationTokens.none()
    // The arguments are named, so their order inside TextStyle does not matter. Any TextStyle
    // field that is not set, such as color, keeps TextStyle's own default.
    val style1 = TextStyle(
        fontSize = color1,
        fontWeight = fontWeight1,
        fontFamily = fontFamily1,
        letterSpacing = colorResolved2,
        textDecoration = decorationStyle1,
        lineHeight = colorResolved1
    )

    // Style 2 matches style 1 in weight, factors and decoration; only the size token differs,
    // tertiary() instead of surface().
    val fontFamily2 = FontFamilyTokens.brand()
    val fontWeight2 = TextStyleTokens.boldWeight()
    val color2 = ColorTokens.tertiary()
    val colorResolved3 = ColorTokens.tertiary() * FontScaleTokens.billboard()
    val colorResolved4 = ColorTokens.tertiary() * OpacityTokens.high()
    val decorationStyle2 = DecorationTokens.none()
    val style2 = TextStyle(
        fontSize = color2,
        fontWeight = fontWeight2,
        fontFamily = fontFamily2,
        letterSpacing = colorResolved4,
        textDecoration = decorationStyle2,
        lineHeight = colorResolved3
    )

    // Style 3 is style 1 with regular weight. Style 9 repeats it exactly, adding only an
    // underline.
    val fontFamily3 = FontFamilyTokens.brand()
    val fontWeight3 = TextStyleTokens.regularWeight()
    val color3 = ColorTokens.surface()
    val colorResolved5 = ColorTokens.surface() * FontScaleTokens.billboard()
    val colorResolved6 = ColorTokens.surface() * OpacityTokens.high()
    val decorationStyle3 = DecorationTokens.none()
    val style3 = TextStyle(
        fontSize = color3,
        fontWeight = fontWeight3,
        fontFamily = fontFamily3,
        letterSpacing = colorResolved6,
        textDecoration = decorationStyle3,
        lineHeight = colorResolved5
    )

    // Style 4 is style 2 with regular weight, and style 10 is its underlined copy.
    val fontFamily4 = FontFamilyTokens.brand()
    val fontWeight4 = TextStyleTokens.regularWeight()
    val color4 = ColorTokens.tertiary()
    val colorResolved7 = ColorTokens.tertiary() * FontScaleTokens.billboard()
    val colorResolved8 = ColorTokens.tertiary() * OpacityTokens.high()
    val decorationStyle4 = DecorationTokens.none()
    val style4 = TextStyle(
        fontSize = color4,
        fontWeight = fontWeight4,
        fontFamily = fontFamily4,
        letterSpacing = colorResolved8,
        textDecoration = decorationStyle4,
        lineHeight = colorResolved7
    )

    // Style 5 switches to secondary() and the poster() line-height factor. Style 11 repeats it
    // with an underline.
    val fontFamily5 = FontFamilyTokens.brand()
    val fontWeight5 = TextStyleTokens.regularWeight()
    val color5 = ColorTokens.secondary()
    val colorResolved9 = ColorTokens.secondary() * FontScaleTokens.poster()
    val colorResolved10 = ColorTokens.secondary() * OpacityTokens.high()
    val decorationStyle5 = DecorationTokens.none()
    val style5 = TextStyle(
        fontSize = color5,
        fontWeight = fontWeight5,
        fontFamily = fontFamily5,
        letterSpacing = colorResolved10,
        textDecoration = decorationStyle5,
        lineHeight = colorResolved9
    )

    // Styles 6 and 12 are the only light-weight styles, and style 12 is the underlined copy of
    // this one. Both pair primary() with the banner() line-height factor.
    val fontFamily6 = FontFamilyTokens.brand()
    val fontWeight6 = TextStyleTokens.lightWeight()
    val color6 = ColorTokens.primary()
    val colorResolved11 = ColorTokens.primary() * FontScaleTokens.banner()
    val colorResolved12 = ColorTokens.primary() * OpacityTokens.high()
    val decorationStyle6 = DecorationTokens.none()
    val style6 = TextStyle(
        fontSize = color6,
        fontWeight = fontWeight6,
        fontFamily = fontFamily6,
        letterSpacing = colorResolved12,
        textDecoration = decorationStyle6,
        lineHeight = colorResolved11
    )

    // Styles 7 and 8 have no underlined counterpart. They differ in size token (primary() against
    // secondary()) and in line-height factor (jumbo() against cover()).
    val fontFamily7 = FontFamilyTokens.brand()
    val fontWeight7 = TextStyleTokens.regularWeight()
    val color7 = ColorTokens.primary()
    val colorResolved13 = ColorTokens.primary() * FontScaleTokens.jumbo()
    val colorResolved14 = ColorTokens.primary() * OpacityTokens.high()
    val decorationStyle7 = DecorationTokens.none()
    val style7 = TextStyle(
        fontSize = color7,
        fontWeight = fontWeight7,
        fontFamily = fontFamily7,
        letterSpacing = colorResolved14,
        textDecoration = decorationStyle7,
        lineHeight = colorResolved13
    )

    val fontFamily8 = FontFamilyTokens.brand()
    val fontWeight8 = TextStyleTokens.regularWeight()
    val color8 = ColorTokens.secondary()
    val colorResolved15 = ColorTokens.secondary() * FontScaleTokens.cover()
    val colorResolved16 = ColorTokens.secondary() * OpacityTokens.high()
    val decorationStyle8 = DecorationTokens.none()
    val style8 = TextStyle(
        fontSize = color8,
        fontWeight = fontWeight8,
        fontFamily = fontFamily8,
        letterSpacing = colorResolved16,
        textDecoration = decorationStyle8,
        lineHeight = colorResolved15
    )

    // Styles 9 to 12 follow styles 3 to 6 in the same order, with underline as the only change.
    // Editing one of those four base styles without its copy makes the pair drift apart.
    val fontFamily9 = FontFamilyTokens.brand()
    val fontWeight9 = TextStyleTokens.regularWeight()
    val color9 = ColorTokens.surface()
    val colorResolved17 = ColorTokens.surface() * FontScaleTokens.billboard()
    val colorResolved18 = ColorTokens.surface() * OpacityTokens.high()
    // Underline here is what separates style 9 from style 3; every other token matches.
    val decorationStyle9 = DecorationTokens.underline()
    val style9 = TextStyle(
        fontSize = color9,
        fontWeight = fontWeight9,
        fontFamily = fontFamily9,
        letterSpacing = colorResolved18,
        textDecoration = decorationStyle9,
        lineHeight = colorResolved17
    )

    val fontFamily10 = FontFamilyTokens.brand()
    val fontWeight10 = TextStyleTokens.regularWeight()
    val color10 = ColorTokens.tertiary()
    val colorResolved19 = ColorTokens.tertiary() * FontScaleTokens.billboard()
    val colorResolved20 = ColorTokens.tertiary() * OpacityTokens.high()
    // Underline is the only change from style 4.
    val decorationStyle10 = DecorationTokens.underline()
    val style10 = TextStyle(
        fontSize = color10,
        fontWeight = fontWeight10,
        fontFamily = fontFamily10,
        letterSpacing = colorResolved20,
        textDecoration = decorationStyle10,
        lineHeight = colorResolved19
    )

    val fontFamily11 = FontFamilyTokens.brand()
    val fontWeight11 = TextStyleTokens.regularWeight()
    val color11 = ColorTokens.secondary()
    val colorResolved21 = ColorTokens.secondary() * FontScaleTokens.poster()
    val colorResolved22 = ColorTokens.secondary() * OpacityTokens.high()
    // Underline is the only change from style 5, so this style keeps the poster() factor.
    val decorationStyle11 = DecorationTokens.underline()
    val style11 = TextStyle(
        fontSize = color11,
        fontWeight = fontWeight11,
        fontFamily = fontFamily11,
        letterSpacing = colorResolved22,
        textDecoration = decorationStyle11,
        lineHeight = colorResolved21
    )

    val fontFamily12 = FontFamilyTokens.brand()
    val fontWeight12 = TextStyleTokens.lightWeight()
    val color12 = ColorTokens.primary()
    val colorResolved23 = ColorTokens.primary() * FontScaleTokens.banner()
    val colorResolved24 = ColorTokens.primary() * OpacityTokens.high()
    // Underline is the only change from style 6, which keeps light weight and banner().
    val decorationStyle12 = DecorationTokens.underline()
    val style12 = TextStyle(
        fontSize = color12,
        fontWeight = fontWeight12,
        fontFamily = fontFamily12,
        letterSpacing = colorResolved24,
        textDecoration = decorationStyle12,
        lineHeight = colorResolved23
    )

    // From style 13 to the end, every style has no decoration, and weight and letter-spacing
    // factor move together. Each regular-weight style (13, 18 and 23) uses OpacityTokens.medium(),
    // and each bold style uses OpacityTokens.low().
    val fontFamily13 = FontFamilyTokens.brand()
    val fontWeight13 = TextStyleTokens.regularWeight()
    val color13 = ColorTokens.primary()
    val colorResolved25 = ColorTokens.primary() * FontScaleTokens.xxLarge()
    // Medium here, compared with the high() factor of styles 1 to 12, changes only letter spacing;
    // the line-height factor is chosen on its own line.
    val colorResolved26 = ColorTokens.primary() * OpacityTokens.medium()
    val decorationStyle13 = DecorationTokens.none()
    val style13 = TextStyle(
        fontSize = color13,
        fontWeight = fontWeight13,
        fontFamily = fontFamily13,
        letterSpacing = colorResolved26,
        textDecoration = decorationStyle13,
        lineHeight = colorResolved25
    )

    // Styles 14, 19 and 24 are built from the same tokens: onSurface(), huge(), low() and bold
    // weight. They are still separate TextStyle instances built by separate calls, so a change
    // meant for all three has to be made in each block.
    val fontFamily14 = FontFamilyTokens.brand()
    val fontWeight14 = TextStyleTokens.boldWeight()
    val color14 = ColorTokens.onSurface()
    val colorResolved27 = ColorTokens.onSurface() * FontScaleTokens.huge()
    val colorResolved28 = ColorTokens.onSurface() * OpacityTokens.low()
    val decorationStyle14 = DecorationTokens.none()
    val style14 = TextStyle(
        fontSize = color14,
        fontWeight = fontWeight14,
        fontFamily = fontFamily14,
        letterSpacing = colorResolved28,
        textDecoration = decorationStyle14,
        lineHeight = colorResolved27
    )

    // Styles 15 and 20 share outline(), display(), low() and bold weight.
    val fontFamily15 = FontFamilyTokens.brand()
    val fontWeight15 = TextStyleTokens.boldWeight()
    val color15 = ColorTokens.outline()
    val colorResolved29 = ColorTokens.outline() * FontScaleTokens.display()
    val colorResolved30 = ColorTokens.outline() * OpacityTokens.low()
    val decorationStyle15 = DecorationTokens.none()
    val style15 = TextStyle(
        fontSize = color15,
        fontWeight = fontWeight15,
        fontFamily = fontFamily15,
        letterSpacing = colorResolved30,
        textDecoration = decorationStyle15,
        lineHeight = colorResolved29
    )

    // Style 16 is the only style using success() and extraLarge().
    val fontFamily16 = FontFamilyTokens.brand()
    val fontWeight16 = TextStyleTokens.boldWeight()
    val color16 = ColorTokens.success()
    val colorResolved31 = ColorTokens.success() * FontScaleTokens.extraLarge()
    val colorResolved32 = ColorTokens.success() * OpacityTokens.low()
    val decorationStyle16 = DecorationTokens.none()
    val style16 = TextStyle(
        fontSize = color16,
        fontWeight = fontWeight16,
        fontFamily = fontFamily16,
        letterSpacing = colorResolved32,
        textDecoration = decorationStyle16,
        lineHeight = colorResolved31
    )

    // Style 17 pairs info() with the medium() line-height factor. Style 26 uses the same size
    // token with xxLarge(), so the two share a font size but not a line height.
    val fontFamily17 = FontFamilyTokens.brand()
    val fontWeight17 = TextStyleTokens.boldWeight()
    val color17 = ColorTokens.info()
    val colorResolved33 = ColorTokens.info() * FontScaleTokens.medium()
    val colorResolved34 = ColorTokens.info() * OpacityTokens.low()
    val decorationStyle17 = DecorationTokens.none()
    val style17 = TextStyle(
        fontSize = color17,
        fontWeight = fontWeight17,
        fontFamily = fontFamily17,
        letterSpacing = colorResolved34,
        textDecoration = decorationStyle17,
        lineHeight = colorResolved33
    )

    // Style 18 repeats the token choices of style 13 exactly.
    val fontFamily18 = FontFamilyTokens.brand()
    val fontWeight18 = TextStyleTokens.regularWeight()
    val color18 = ColorTokens.primary()
    val colorResolved35 = ColorTokens.primary() * FontScaleTokens.xxLarge()
    val colorResolved36 = ColorTokens.primary() * OpacityTokens.medium()
    val decorationStyle18 = DecorationTokens.none()
    val style18 = TextStyle(
        fontSize = color18,
        fontWeight = fontWeight18,
        fontFamily = fontFamily18,
        letterSpacing = colorResolved36,
        textDecoration = decorationStyle18,
        lineHeight = colorResolved35
    )

    // Same tokens as style 14.
    val fontFamily19 = FontFamilyTokens.brand()
    val fontWeight19 = TextStyleTokens.boldWeight()
    val color19 = ColorTokens.onSurface()
    val colorResolved37 = ColorTokens.onSurface() * FontScaleTokens.huge()
    val colorResolved38 = ColorTokens.onSurface() * OpacityTokens.low()
    val decorationStyle19 = DecorationTokens.none()
    val style19 = TextStyle(
        fontSize = color19,
        fontWeight = fontWeight19,
        fontFamily = fontFamily19,
        letterSpacing = colorResolved38,
        textDecoration = decorationStyle19,
        lineHeight = colorResolved37
    )

    // Same tokens as style 15.
    val fontFamily20 = FontFamilyTokens.brand()
    val fontWeight20 = TextStyleTokens.boldWeight()
    val color20 = ColorTokens.outline()
    val colorResolved39 = ColorTokens.outline() * FontScaleTokens.display()
    val colorResolved40 = ColorTokens.outline() * OpacityTokens.low()
    val decorationStyle20 = DecorationTokens.none()
    val style20 = TextStyle(
        fontSize = color20,
        fontWeight = fontWeight20,
        fontFamily = fontFamily20,
        letterSpacing = colorResolved40,
        textDecoration = decorationStyle20,
        lineHeight = colorResolved39
    )

    // Style 21 is the only style using warning() and large().
    val fontFamily21 = FontFamilyTokens.brand()
    val fontWeight21 = TextStyleTokens.boldWeight()
    val color21 = ColorTokens.warning()
    val colorResolved41 = ColorTokens.warning() * FontScaleTokens.large()
    val colorResolved42 = ColorTokens.warning() * OpacityTokens.low()
    val decorationStyle21 = DecorationTokens.none()
    val style21 = TextStyle(
        fontSize = color21,
        fontWeight = fontWeight21,
        fontFamily = fontFamily21,
        letterSpacing = colorResolved42,
        textDecoration = decorationStyle21,
        lineHeight = colorResolved41
    )

    // Style 22 pairs disabled() with extraSmall(), keeping bold weight and the low() spacing
    // factor.
    val fontFamily22 = FontFamilyTokens.brand()
    val fontWeight22 = TextStyleTokens.boldWeight()
    val color22 = ColorTokens.disabled()
    val colorResolved43 = ColorTokens.disabled() * FontScaleTokens.extraSmall()
    val colorResolved44 = ColorTokens.disabled() * OpacityTokens.low()
    val decorationStyle22 = DecorationTokens.none()
    val style22 = TextStyle(
        fontSize = color22,
        fontWeight = fontWeight22,
        fontFamily = fontFamily22,
        letterSpacing = colorResolved44,
        textDecoration = decorationStyle22,
        lineHeight = colorResolved43
    )

    // Style 23 is the third regular-weight style after style 13, and like the others it uses
    // medium() for letter spacing. Its line-height factor is hero().
    val fontFamily23 = FontFamilyTokens.brand()
    val fontWeight23 = TextStyleTokens.regularWeight()
    val color23 = ColorTokens.secondary()
    val colorResolved45 = ColorTokens.secondary() * FontScaleTokens.hero()
    val colorResolved46 = ColorTokens.secondary() * OpacityTokens.medium()
    val decorationStyle23 = DecorationTokens.none()
    val style23 = TextStyle(
        fontSize = color23,
        fontWeight = fontWeight23,
        fontFamily = fontFamily23,
        letterSpacing = colorResolved46,
        textDecoration = decorationStyle23,
        lineHeight = colorResolved45
    )

    // Same tokens as styles 14 and 19.
    val fontFamily24 = FontFamilyTokens.brand()
    val fontWeight24 = TextStyleTokens.boldWeight()
    val color24 = ColorTokens.onSurface()
    val colorResolved47 = ColorTokens.onSurface() * FontScaleTokens.huge()
    val colorResolved48 = ColorTokens.onSurface() * OpacityTokens.low()
    val decorationStyle24 = DecorationTokens.none()
    val style24 = TextStyle(
        fontSize = color24,
        fontWeight = fontWeight24,
        fontFamily = fontFamily24,
        letterSpacing = colorResolved48,
        textDecoration = decorationStyle24,
        lineHeight = colorResolved47
    )

    // Style 25 is the only style using error() and xxxLarge().
    val fontFamily25 = FontFamilyTokens.brand()
    val fontWeight25 = TextStyleTokens.boldWeight()
    val color25 = ColorTokens.error()
    val colorResolved49 = ColorTokens.error() * FontScaleTokens.xxxLarge()
    val colorResolved50 = ColorTokens.error() * OpacityTokens.low()
    val decorationStyle25 = DecorationTokens.none()
    val style25 = TextStyle(
        fontSize = color25,
        fontWeight = fontWeight25,
        fontFamily = fontFamily25,
        letterSpacing = colorResolved50,
        textDecoration = decorationStyle25,
        lineHeight = colorResolved49
    )

    // Style 26 reuses info() from style 17 but with the xxLarge() line-height factor, the same
    // factor that styles 13 and 18 use.
    val fontFamily26 = FontFamilyTokens.brand()
    val fontWeight26 = TextStyleTokens.boldWeight()
    val color26 = ColorTokens.info()
    val colorResolved51 = ColorTokens.info() * FontScaleTokens.xxLarge()
    val colorResolved52 = ColorTokens.info() * OpacityTokens.low()
    val decorationStyle26 = DecorationTokens.none()
    val style26 = TextStyle(
        fontSize = color26,
        fontWeight = fontWeight26,
        fontFamily = fontFamily26,
        letterSpacing = colorResolved52,
        textDecoration = decorationStyle26,
        lineHeight = colorResolved51
    )

    // Style 27 is the last block and the only one using inverse(), paired with small().
    val fontFamily27 = FontFamilyTokens.brand()
    val fontWeight27 = TextStyleTokens.boldWeight()
    val color27 = ColorTokens.inverse()
    val colorResolved53 = ColorTokens.inverse() * FontScaleTokens.small()
    val colorResolved54 = ColorTokens.inverse() * OpacityTokens.low()
    val decorationStyle27 = DecorationTokens.none()
    val style27 = TextStyle(
        fontSize = color27,
        fontWeight = fontWeight27,
        fontFamily = fontFamily27,
        letterSpacing = colorResolved54,
        textDecoration = decorationStyle27,
        lineHeight = colorResolved53
    )

    // The styles are passed by position, so the n-th style fills Typography's n-th parameter.
    // Inserting, removing or reordering a block shifts every later style onto a different slot
    // without any compile error, provided the types still match.
    return Typography(
        style1,
        style2,
        style3,
        style4,
        style5,
        style6,
        style7,
        style8,
        style9,
        style10,
        style11,
        style12,
        style13,
        style14,
        style15,
        style16,
        style17,
        style18,
        style19,
        style20,
        style21,
        style22,
        style23,
        style24,
        style25,
        style26,
        style27
    )
}
