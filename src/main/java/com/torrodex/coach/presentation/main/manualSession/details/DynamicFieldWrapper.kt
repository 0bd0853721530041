/*
 * Pairs a sport field type with a main-set flag that defaults to false.
 */
package com.torrodex.coach.presentation.main.manualSession.details

import com.torrodex.coach.domain.entities.sport.SportFieldType

data class DynamicFieldWrapper(
    val sportField: SportFieldType,
    val inMainSet: Boolean = false,
)
