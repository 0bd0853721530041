/*
 * Row form of a coach; internalId is left out of equals and hashCode.
 */
package com.torrodex.coach.articles.coaching4

data class DBCoachShort(
    val name: String,
    val job: String,
    val photo: String
){
    var internalId: Int? = null

    companion object
}
