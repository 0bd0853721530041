/*
 * Row of view type 0 for a numbered week with a title and advice; calendar visibility and
 * enablement are separate flags, so a calendar can be shown yet disabled.
 */
package com.torrodex.coach.articles.programview2

data class ProgramWeekItem(val number: Int,
                           val title: String,
                           val advice: String,
                           val isSeparatorVisible: Boolean,
                           val isCalendarVisible: Boolean,
                           val isCalendarEnabled: Boolean) : ProgramViewItem(0)
