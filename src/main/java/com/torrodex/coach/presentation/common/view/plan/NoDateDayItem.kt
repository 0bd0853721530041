/*
 * Builds a day from a weekday alone, dating it with getNextWeekDay from today.
 */
package com.torrodex.coach.presentation.common.view.plan

import com.torrodex.coach.domain.extensions.getNextWeekDay
import org.joda.time.LocalDate

class NoDateDayItem(weekDay: Int, enabled: Boolean, selected: Boolean): DayItem(LocalDate.now().getNextWeekDay(weekDay), enabled, selected)
