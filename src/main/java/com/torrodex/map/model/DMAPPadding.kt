package com.torrodex.map.model

/** Padding for the region displayed on the screen.
 *
 * @param horizontalPadding Extent past the left and right edges of the region.
 * @param verticalPadding Extent past the top and bottom edges of the region.
 */
data class DMAPPadding(
    val horizontalPadding: Double = 0.0,
    val verticalPadding: Double = 0.0
)
