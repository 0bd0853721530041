/*
 * Pairs a description with a CoachSimple as a coach-advice list entry.
 */
package com.torrodex.coach.articles.viewitems

import com.torrodex.coach.articles.dj.CoachSimple

data class CoachAdviceViewItem(val description: String, val coach: CoachSimple) : ViewItem(COACH_ADVICE_VIEW_ITEM)
