/*
 * Immutable favorite record holding its id, content type, model id and creation time.
 */
package com.torrodex.coach.articles.favorites3

import com.torrodex.coach.articles.content4.ContentType
import org.joda.time.DateTime

data class DCFavorite(
    val id: String,
    val type: ContentType,
    val modelId: String,
    val creationDate: DateTime
)
