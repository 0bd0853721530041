/*
 * Builds the text addUserMeasure(unitId, value, date) from a unit id, decimal value and date.
 */
package com.torrodex.coach.linkdata

import java.util.Date

private class LinkDataManagerAddUserMeasure3(
    private val unitId: Int,
    private val value: Double,
    private val date: Date
) : () -> String {
    override fun invoke(): String {
        // The date is written in Date.toString form, which uses the JVM default time zone.
        return "addUserMeasure($unitId, $value, $date)"
    }
}
