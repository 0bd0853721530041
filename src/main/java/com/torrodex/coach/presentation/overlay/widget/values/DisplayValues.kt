package com.torrodex.coach.presentation.overlay.widget.values

import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType

/**
 * Model of data used to display values on the overlay surface.
 */
data class DisplayValues(
    val layoutType: ValuesLayoutType = ValuesLayoutType.INLINE,
    val programName: CharSequence? = null,
    val sessionDetails: String? = null,
    val values: List<PreviewValueItem> = emptyList()
)
