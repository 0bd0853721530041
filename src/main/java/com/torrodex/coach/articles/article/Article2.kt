/*
 * Models one article entry read from JSON by Jackson under upper-case keys; a missing photo reads
 * as Uri.EMPTY, and toString prints all fields.
 */
package com.torrodex.coach.articles.article

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty

data class Article2(
    @JsonProperty("TOKEN") val token: String,
    @JsonProperty("TITLE") val title: String,
    @JsonProperty("PHOTO") private val _photo: Uri?,
    @JsonProperty("URL") private val _url: Uri?
) {
    val photo: Uri get() = _photo ?: Uri.EMPTY

    override fun toString(): String =
        "Article(token=$token, title=$title, _photo=$_photo, _url=$_url)"
}
