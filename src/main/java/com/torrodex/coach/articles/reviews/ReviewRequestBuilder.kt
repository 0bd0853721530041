/*
 * Serializes a ReviewRequest to a JSON string with the caller's ObjectMapper and wraps it in an
 * OkHttp request body tagged with a media type parsed once.
 */
package com.torrodex.coach.articles.reviews

import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ReviewRequestBuilder {

	private val mediaType: MediaType? = "text/plain; charset=UTF-8".toMediaTypeOrNull()

	fun toRequestBody(reviewPost: ReviewRequest, mapper: ObjectMapper): RequestBody
			{
				val json: String = mapper.writeValueAsString(reviewPost)
				return json.toRequestBody(mediaType)
			}

}
