/*
 * Adapts the design system's tertiary button into a full-width button with an uppercased label and
 * an optional icon; text style and colors default to DcButtonDefaults but can be overridden, while
 * sizes are always DcButtonDefaults.sizes().
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import com.torrodex.coach.articles.design.DcButtonColors
import com.torrodex.coach.articles.design.DcButtonDefaults
import com.torrodex.coach.articles.design.TertiaryButton

@Composable
fun DcTertiaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    icon: ImageVector? = null,
    textStyle: TextStyle = DcButtonDefaults.textStyle(),
    buttonColors: DcButtonColors = DcButtonDefaults.colors(),
) {
    // A null icon is passed on as null, skipping rememberVectorPainter, and no icon position is
    // given here, unlike the secondary and tertiary inverse wrappers.
    TertiaryButton(
        label = text.uppercase(),
        modifier = modifier.fillMaxWidth(),
        icon = icon?.let { rememberVectorPainter(it) },
        textStyle = textStyle,
        buttonColors = buttonColors,
        sizes = DcButtonDefaults.sizes(),
        onClick = onClick,
    )
}
