/*
 * Carries a SportActivity and a title-visibility flag as a row of the activity view type.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionAdapter

import com.torrodex.coach.articles.domain.SportActivity

class ActivityViewItem(val activity: SportActivity, val isTitleVisible: Boolean) : SessionItem(SimpleSessionAdapter.VIEW_TYPE_ACTIVITY)
