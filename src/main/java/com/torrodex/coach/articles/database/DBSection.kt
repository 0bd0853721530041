/*
 * Holds one section of a program session, with media strings and its exercises.
 */
package com.torrodex.coach.articles.database

data class DBSection(
    val programId: String,
    val sessionId: String,
    val position: Int,
    val id: Int,
    val title: String,
    val description: String,
    val image: String,
    val video: String,
){
    /**
     * Declared in the body, so equality and copy skip this list.
     */
    var exercises: List<EstimateEntity> = emptyList()

    companion object
}
