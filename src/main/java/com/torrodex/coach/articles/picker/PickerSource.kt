/*
 * Tells which picker, camera or gallery, a PickerResult came from.
 */
package com.torrodex.coach.articles.picker

enum class PickerSource {
    CAMERA,
    GALLERY
}
