/*
 * List row that carries the selected day into the edit-weight screen's list.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import org.joda.time.LocalDate

class DateItem(val date: LocalDate) : ViewModel
