/*
 * Immutable brand record; uid may be null, unlike the other article records.
 */
package com.torrodex.coach.articles.output

data class ArticleBrand(
        val id: String,
        val uid: String?,
        val name: String,
        val alternateNames: List<String>
)
