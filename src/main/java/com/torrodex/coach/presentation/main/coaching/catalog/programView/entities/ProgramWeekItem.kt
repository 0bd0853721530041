/*
 * Week list item with view type 0: number, title and advice, plus flags for separator visibility
 * and calendar visibility and enablement.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

data class ProgramWeekItem(
    val number: Int,
    val title: String,
    val advice: String,
    val isSeparatorVisible: Boolean,
    val isCalendarVisible: Boolean,
    val isCalendarEnabled: Boolean
) : ProgramViewItem(week)
