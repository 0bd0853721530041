/*
 * Wraps a DCActivity with a title-visibility flag as a history list entry.
 */
package com.torrodex.coach.articles.viewitems

import com.torrodex.coach.domain.entities.DCActivity
data class HistoryViewItem(val activity: DCActivity, val isTitleVisible: Boolean) : ViewItem(HISTORY_VIEW_ITEM)
