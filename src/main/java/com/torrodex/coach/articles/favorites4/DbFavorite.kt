/*
 * Holds one stored favorite record: its id, content type, model id and creation time, with a
 * toString printing all four fields.
 */
package com.torrodex.coach.articles.favorites4

import com.torrodex.coach.articles.content4.ContentType
import org.joda.time.DateTime

class DbFavorite(
    val favoriteId: String,
    val type: ContentType,
    val modelId: String,
    val creationDate: DateTime
) {

    override fun toString(): String =
        "DBFavorite(favoriteId='$favoriteId', type=$type, modelId='$modelId', creationDate=$creationDate)"

    companion object
}
