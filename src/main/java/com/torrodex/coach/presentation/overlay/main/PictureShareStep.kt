/*
 * Ordered picture-sharing steps, where each pageIndex equals its constant's ordinal.
 */
package com.torrodex.coach.presentation.overlay.main

enum class PictureShareStep(val pageIndex: Int) {
    STYLE(0),
    VALUES(1),
    PREVIEW(2)
}
