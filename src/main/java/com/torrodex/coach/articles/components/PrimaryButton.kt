/*
 * Renders the full-width filled call-to-action button. It upper-cases its label, places an
 * optional vector icon at the end, and takes its palette and shape from ButtonStyles.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.torrodex.coach.articles.buttons.ButtonStyles
import com.torrodex.coach.articles.buttons.FilledButton
import com.torrodex.coach.articles.buttons.IconPosition
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.torrodex.coach.articles.theme.AppTheme

@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    emphasized: Boolean = true,
    textStyle: TextStyle = ButtonStyles.textStyle(),
) {
    // When emphasized is false, the whole button, label included, is drawn at the theme's reduced
    // alpha, independent of enabled. rememberVectorPainter runs only for a non-null icon, so a
    // null icon passes a null painter.
    FilledButton(
        text = text.uppercase(),
        modifier = modifier.fillMaxWidth().alpha(if (emphasized) AppTheme.alphas().full() else AppTheme.alphas().reduced()),
        enabled = enabled,
        iconPainter = icon?.let { rememberVectorPainter(it) },
        iconPosition = IconPosition.END,
        textStyle = textStyle,
        colors = ButtonStyles.palette(),
        shape = ButtonStyles.shape(),
        onClick = onClick
    )
}
