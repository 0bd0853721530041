/*
 * Kinds a Media entry can have, with UNKNOWN as the remaining case.
 */
package com.torrodex.coach.articles.model2

enum class MediaType2 {
    TEXT,
    IMAGE,
    VIDEO,

    UNKNOWN
}
