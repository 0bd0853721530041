/*
 * Carries done and calendarVisible flags and, unlike its neighbours, extends no ViewItem.
 */
package com.torrodex.coach.articles.viewitems

data class ButtonsItem(val done: Boolean, val calendarVisible: Boolean)
