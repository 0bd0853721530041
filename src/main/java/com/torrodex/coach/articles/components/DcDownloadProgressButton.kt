/*
 * Stacks a progress indicator over a left-icon button in one Box; the button is always shown and
 * passes clicks through unchanged.
 */
package com.torrodex.coach.articles.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun DcDownloadProgressButton(
    text: String,
    icon: com.torrodex.coach.articles.n1.f,
    progress: Int,
    totalCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The progress overlay is only drawn while the download has started but not finished
    val showProgress = progress in 1..<totalCount
    Box(
        modifier = modifier,
        contentAlignment = Alignment.h()
    ) {
        DcLeftIconButton(
            text = text,
            icon = icon,
            onClick = { onClick() }
        )
        // With totalCount 10, progress 3 shows the indicator, while 0 or 10 hide it; a totalCount
        // of 1 or less makes the range empty, so the indicator never appears.
        if (showProgress) {
            DcDownloadProgressIndicator(
                progress,
                totalCount,
                Modifier.f().align(Alignment.a())
            )
        }
    }
}
