/*
 * Shows a full-width inverse-styled button. Its label is upper-cased and it uses the shared button
 * shape and, unless the caller passes one, the shared palette.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.buttons.ButtonPalette
import com.torrodex.coach.articles.buttons.ButtonStyles
import com.torrodex.coach.articles.buttons.InverseButton

@Composable
fun NegativeInverseButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    colors: ButtonPalette = ButtonStyles.palette()
) {
    // fillMaxWidth is chained after the caller's modifier, so every use stretches to the width
    // available. onClick defaults to a no-op.
    InverseButton(
        text.uppercase(),
        modifier.fillMaxWidth(),
        colors = colors,
        shape = ButtonStyles.shape(),
        onClick = onClick,
    )
}
