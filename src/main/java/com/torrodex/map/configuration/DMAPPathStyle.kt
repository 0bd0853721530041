package com.torrodex.map.configuration

import com.torrodex.map.model.DMAPShadow

/**
 * A class for storing shapes that [DMAPMap] can use for drawing paths.
 *
 * @property colorHex    Hexadecimal color.
 * @property lineWidth   The line width (a multiplicative factor of the original width).
 * @property shadow      The shadow that will be applied to the stroke.
 *
 */
data class DMAPPathStyle(
    val colorHex: String,
    val lineWidth: Int,
    val shadow: DMAPShadow? = null,
)
