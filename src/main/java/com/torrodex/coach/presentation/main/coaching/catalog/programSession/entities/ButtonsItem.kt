/*
 * Holds two flags, done and calendarVisible, and has no view type.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

data class ButtonsItem(val done: Boolean, val calendarVisible: Boolean)
