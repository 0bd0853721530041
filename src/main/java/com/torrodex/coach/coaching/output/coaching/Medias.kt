/*
 * Maps string keys to Media entries; defaults to an empty map.
 */
package com.torrodex.coach.coaching.output.coaching

data class Medias(
        val medias: Map<String, Media> = HashMap()
)
