/*
 * Holds the share editor's progress flag, background-image load flag and optional error.
 */
package com.torrodex.coach.domain.realEntities.overlay

data class ShareEditorState(
    val progress: Boolean = false,
    val isBackgroundImageLoaded: Boolean = false,
    val error: Throwable? = null
)
