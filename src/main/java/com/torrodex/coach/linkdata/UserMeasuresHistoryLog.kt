/*
 * Describes getUserMeasuresHistory(startDate, endDate) on invoke; the dates are printed in the
 * given order and are not checked.
 */
package com.torrodex.coach.linkdata

import java.util.Date

class UserMeasuresHistoryLog(
    private val startDate: Date,
    private val endDate: Date
) : () -> String {
    override fun invoke(): String {
        return "getUserMeasuresHistory($startDate, $endDate)"
    }
}
