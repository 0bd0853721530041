package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.articles.domain.SportActivity

/**
 * Plain class with identity equality; bound by HistoryViewHolder.
 */
class ActivityViewItem(val activity: SportActivity, val isTitleVisible: Boolean) : SessionItem(SessionItemsAdapter.VIEW_TYPE_ACTIVITY)
