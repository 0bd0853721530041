/*
 * Turns a review post into an OkHttp request body by serializing it to JSON with the caller's
 * mapper.
 */
package com.torrodex.coach.coaching.output.review

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class ReviewToPostSerializer private constructor() {
    companion object {
        private val PLAIN_TEXT = "text/plain; charset=UTF-8".toMediaTypeOrNull()
        @Throws(JsonProcessingException::class)
        fun createRequestBody(reviewPost: ReviewPost, mapper: ObjectMapper): RequestBody {
            // The JSON string is sent under a text/plain UTF-8 media type, not application/json.
            return mapper.writeValueAsString(reviewPost).toRequestBody(PLAIN_TEXT)
        }
    }
}
