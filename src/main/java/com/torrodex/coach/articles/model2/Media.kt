/*
 * Pairs a MediaType2 kind with its content string.
 */
package com.torrodex.coach.articles.model2

data class Media(
    val type: MediaType2,
    val content: String
)
