/*
 * Shows a start-session button by passing text, icon, progress and maxProgress (default 100)
 * straight to DcDownloadProgressButton.
 */
package com.torrodex.coach.articles.startsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torrodex.coach.articles.components.DcDownloadProgressButton
import com.torrodex.coach.articles.drawing3.IconResource

@Composable
fun StartSessionButton(
    text: String,
    icon: IconResource?,
    progress: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    maxProgress: Int = 100
){
    DcDownloadProgressButton(
        text = text,
        icon = icon,
        progress = progress,
        maxProgress = maxProgress,
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier
    )
}
