/*
 * Pairs sports with the SportListType that picks the view method showing them.
 */
package com.torrodex.coach.presentation.main.sportsList.inner

import com.torrodex.coach.domain.SportData

data class SportsWrapper(
    val sports: List<SportData>,
    val listType: SportListType
)
