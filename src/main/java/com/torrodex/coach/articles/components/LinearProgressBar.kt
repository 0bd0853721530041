/*
 * Draws an 8 dp tall horizontal bar whose filled fraction is current divided by total, using the
 * theme's progress and progress-background colors.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrodex.coach.articles.theme.AppTheme

@Composable
fun LinearProgressBar(
    current: Int, total: Int, modifier: Modifier = Modifier
) {
    // The division is done in floating point, so current 3 and total 4 give 0.75 instead of an
    // integer 0.
    val percent = current.toFloat() / total

    LinearProgressIndicator(
        progress = percent,
        modifier = modifier
            .height(8.dp),
        color = AppTheme.colors().progress(),
        backgroundColor = AppTheme.colors().progressBackground(),
    )
}
