/*
 * List item wrapping one DCActivity with a title-visibility flag; data-class equality compares
 * both fields.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.torrodex.coach.domain.entities.DCActivity
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class HistoryViewItem(val activity: DCActivity, val isTitleVisible: Boolean) : ViewModel
