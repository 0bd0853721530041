/*
 * Holds one article read from the JSON keys TOKEN, TITLE, URL and PHOTO.
 */
package com.torrodex.coach.coaching.output.coaching

import android.net.Uri

import com.fasterxml.jackson.annotation.JsonProperty

data class Article(
		@JsonProperty("TOKEN") val token: String,
		@JsonProperty("TITLE") val title: String,
		@JsonProperty("URL") val url: Uri,
		@JsonProperty("PHOTO") private val _photo: Uri? = null
) {
	/**
	 * A null or omitted PHOTO becomes Uri.EMPTY, so readers of photo never handle null.
	 */
	val photo: Uri = _photo ?: Uri.EMPTY
}
