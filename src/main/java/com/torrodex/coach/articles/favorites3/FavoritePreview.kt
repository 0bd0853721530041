/*
 * Immutable record pairing a favorite's id and creation time with a content preview.
 */
package com.torrodex.coach.articles.favorites3

import com.torrodex.coach.articles.content4.ContentPreview
import org.joda.time.DateTime

data class FavoritePreview(
    val id: String,
    val contentPreview: ContentPreview,
    val creationDate: DateTime
)
