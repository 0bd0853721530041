/*
 * Row form of one coaching event, tied to its state by section and phase ids.
 */
package com.torrodex.coach.articles.coaching4

data class DBCoachedSessionEvent(
    val milestone: Double,
    val value : String,
    val sectionId: Int,
    val phaseId: Int,
    val eventType: String
){
    var rowId: Int? = null

    companion object
}
