/*
 * Bundles the layout type, an optional program name, session details and the preview items to
 * show; every field has a default.
 */
package com.torrodex.coach.articles.values

import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType

data class DisplayValues(
    val layoutType: ValuesLayoutType = ValuesLayoutType.INLINE,
    val programName: CharSequence? = null,
    val sessionDetails: String? = null,
    val values: List<PreviewValue> = emptyList()
)
