/*
 * Lists four media kinds, with UNKNOWN beside video, image and text.
 */
package com.torrodex.coach.coaching.output.coaching

enum class MediaType {
    VIDEO,
    IMAGE,
    TEXT,
    UNKNOWN
}
