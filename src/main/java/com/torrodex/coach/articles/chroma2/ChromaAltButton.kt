/*
 * Bundles the label, click action and optional icon for one alternative button drawn by
 * ChromaButtons.
 */
package com.torrodex.coach.articles.chroma2

import androidx.compose.ui.graphics.vector.ImageVector

public data class ChromaAltButton public constructor(
    public val text: String,
    public val onClick: () -> Unit,
    public val icon: ImageVector?,
)
