/*
 * Pairs a media type with its string content.
 */
package com.torrodex.coach.coaching.output.coaching

data class Media(
        val type: MediaType,
        val content: String
)
