/*
 * Adapts the design system's tertiary inverse button into a full-width button with an uppercased
 * label, an optional icon placed at the end, and colors the caller may override; sizes always come
 * from DcButtonDefaults.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.torrodex.coach.articles.design.DcButtonColors
import com.torrodex.coach.articles.design.DcButtonDefaults
import com.torrodex.coach.articles.design.IconPosition
import com.torrodex.coach.articles.design.TertiaryInverseButton

@Composable
fun DcTertiaryInverseButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    icon: ImageVector? = null,
    buttonColors: DcButtonColors = DcButtonDefaults.colors(),
) {
    // icon?.let skips rememberVectorPainter when no icon is given, so TertiaryInverseButton
    // receives null, yet IconPosition.END is passed in both cases.
    TertiaryInverseButton(
        label = text.uppercase(),
        modifier = modifier.fillMaxWidth(),
        icon = icon?.let { rememberVectorPainter(it) },
        type = IconPosition.END,
        buttonColors = buttonColors,
        sizes = DcButtonDefaults.sizes(),
        onClick = onClick,
    )
}
