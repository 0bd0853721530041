/*
 * Wraps an activity with a title-visibility flag and passes 2; it is not a data class, so equality
 * is by reference.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import com.torrodex.coach.domain.entities.DCActivity

class HistoryViewItem(val activity: DCActivity,
                      val isTitleVisible: Boolean) : SimpleSessionViewItem(2)
