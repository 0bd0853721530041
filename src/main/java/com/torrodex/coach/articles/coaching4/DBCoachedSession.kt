/*
 * Row form of a coaching session. afterSessionMessage is never null here, so an empty string
 * stands for none. States are attached after construction by the mappers or by buildActivity.
 */
package com.torrodex.coach.articles.coaching4

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.availability.SportType

data class DBCoachedSession(
    val sessionId: String,
    val programId: String?, // Model id

    val activityType: SessionKind,
    val brand: SportType,
    val sportId: Int?,
    val afterSessionMessage: String,
    val coach: DBCoachShort?,
    val advice: List<String>?
){
    var states: List<DBCoachedState> = listOf()

    companion object
}
