package com.torrodex.coach.presentation.overlay.widget.values

/**
 * A model describing the values ViewGroup state.
 */
data class ValuesViewState(
    val isVisible: Boolean,
    val isPreviewMode: Boolean,
    val displayValues: DisplayValues
)
