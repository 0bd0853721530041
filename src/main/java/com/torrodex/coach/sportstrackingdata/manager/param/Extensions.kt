/*
 * Gives the date's last millisecond, 23:59:59.999, in the default time zone.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

import org.joda.time.DateTime
import org.joda.time.LocalDate

internal fun LocalDate.toDateTimeAtEndOfDay(): DateTime =
        toDateTimeAtStartOfDay().millisOfDay().withMaximumValue()
