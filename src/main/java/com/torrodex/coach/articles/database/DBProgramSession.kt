/*
 * Holds one program session's row data, with exercises, sections and notes attached afterwards
 * through mutable lists.
 */
package com.torrodex.coach.articles.database

import com.torrodex.coach.articles.availability.SportType

data class DBProgramSession(
    val index: Int,
    val programId: String,
    val sessionId: String,
    val title: String,
    val description: String,
    val imageDescription: String,
    val language: String,
    val brand: SportType,
    val sportId: Int?,
    val level: Int,
    val author: Author,
    val otherContent: OtherContentEntity,
) {
    /**
     * These body properties sit outside the constructor, so equals, hashCode, toString and copy
     * ignore them, and a copy starts them empty.
     */
    var exercises: List<EstimateEntity> = emptyList()
    var sections: List<DBSection> = emptyList()
    var notes: List<CoachedActivityStateEntity> = emptyList()

    companion object
}
