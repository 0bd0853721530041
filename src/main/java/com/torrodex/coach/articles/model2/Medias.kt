/*
 * Maps string keys to Media entries, with an empty map by default.
 */
package com.torrodex.coach.articles.model2

data class Medias(
    val medias: Map<String, Media> = hashMapOf()
)
