/*
 * Pairs a sport field type with a flag that defaults to false.
 */
package com.torrodex.coach.articles.duration

import com.torrodex.coach.domain.entities.sport.SportFieldType

data class DynamicFieldWrapper(
        val sportField: SportFieldType,
        val inMainSet: Boolean = false
)
