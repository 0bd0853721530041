/*
 * Row form of one activity state; events is filled after construction by the mappers or by
 * buildActivity.
 */
package com.torrodex.coach.articles.coaching4

data class DBCoachedState(
    val title:String,
    val valueType:String,
    val endValue:Int,
    val sectionId: Int,
    val phaseId: Int,
    val sportId: Int,
    val targetZone: DBTargetZoneShort?,
){
    var events: List<DBCoachedSessionEvent> = emptyList()

    companion object
}
