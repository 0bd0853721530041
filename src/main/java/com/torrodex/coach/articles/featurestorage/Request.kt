/*
 * Immutable outgoing request: identifier, description, target URL, headers, raw body bytes and an
 * optional content type.
 */
package com.torrodex.coach.articles.featurestorage

data class Request(
    val id: String,
    val description: String,
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String?
)
