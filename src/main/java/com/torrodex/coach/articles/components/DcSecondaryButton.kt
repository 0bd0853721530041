/*
 * Adapts the design system's secondary button into a full-width button with an uppercased label
 * and a required vector icon, always placed at the end; sizes and colors always come from
 * DcButtonDefaults.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.torrodex.coach.articles.design.DcButtonDefaults
import com.torrodex.coach.articles.design.IconPosition
import com.torrodex.coach.articles.design.SecondaryButton

@Composable
fun DcSecondaryButton(
    text: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // rememberVectorPainter keeps the painter across recompositions for the same icon, and the
    // default onClick is an empty lambda, so a caller that omits it gets a button with no action.
    SecondaryButton(
        label = text.uppercase(),
        modifier = modifier.fillMaxWidth(),
        icon = rememberVectorPainter(icon),
        type = IconPosition.END,
        sizes = DcButtonDefaults.sizes(),
        buttonColors = DcButtonDefaults.colors(),
        onClick = onClick,
    )
}
