/*
 * Records when a named cache group was last updated, keyed by its MetaName.
 */
package com.torrodex.coach.articles.personalized

import com.torrodex.coach.articles.highlights.MetaName
import org.joda.time.DateTime

data class DBPersonalizedMeta(
    val id: MetaName,
    val updated: DateTime
) {
    companion object
}
