/*
 * A day that is never selected; only its date and enabled flag vary.
 */
package com.torrodex.coach.presentation.common.view.plan

import org.joda.time.LocalDate

class NormalDayItem(date: LocalDate, enabled: Boolean): DayItem(date, enabled, false)
