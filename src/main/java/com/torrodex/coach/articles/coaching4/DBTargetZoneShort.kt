/*
 * Row form of a target zone: value bounds, display bounds and the range type as a string.
 */
package com.torrodex.coach.articles.coaching4

data class DBTargetZoneShort(
        val min:Double,
        val max:Double,
        val displayMin:Double,
        val displayMax:Double,
        val targetZoneType: String
){
        var rowId: Int? = null

        companion object
}
