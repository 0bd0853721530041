/*
 * Plain record of an integer type, a date and an id; unlike its neighbours, it is not an adapter
 * ViewModel.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import org.joda.time.DateTime

data class HeaderItem(val type: Int, val date: DateTime, val id: String)
