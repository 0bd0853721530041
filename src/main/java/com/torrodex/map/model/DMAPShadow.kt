package com.torrodex.map.model

/**
 *  Shadow style for path.
 *
 * @param radius Radial size around the entire path, aka how long is the shadow.
 * @param dx Horizontal offset.
 * @param dy Vertical offset.
 * @param colorInt Shadow color expressed as Int color.
 */
data class DMAPShadow(
    val radius: Float,
    val dx: Float,
    val dy: Float,
    val colorInt: Int
)
