package com.torrodex.coach.articles.viewitems

import com.torrodex.coach.articles.activity3.Activity2

/**
 * isTitleVisible is part of equality, so toggling it yields a different item.
 */
data class HistoryViewItem(val activity: Activity2, val isTitleVisible: Boolean) : ViewItem(HISTORY_VIEW_ITEM)
