/*
 * Coach advice row: a description plus an optional coach, using the content view type.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.articles.dj.CoachSimple

data class CoachAdviceViewItem(val description: String, val coach: CoachSimple?) : SessionItem(SessionItemsAdapter.VIEW_TYPE_CONTENT)
