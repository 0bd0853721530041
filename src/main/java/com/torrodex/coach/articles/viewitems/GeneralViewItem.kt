/*
 * Holds bold text and a private, mutable SessionMediaLoadingEvent that still counts toward
 * data-class equality.
 */
package com.torrodex.coach.articles.viewitems

import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent

data class GeneralViewItem(val boldDescription: String, private var buttonState: SessionMediaLoadingEvent) : ViewItem(GENERAL_VIEW_ITEM)
