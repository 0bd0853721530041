/*
 * A history row holding one DCActivity and whether its title is shown.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

import com.torrodex.coach.domain.entities.DCActivity

data class HistoryViewItem(val activity: DCActivity, val isTitleVisible: Boolean) : ProgramSessionViewItem(history)
