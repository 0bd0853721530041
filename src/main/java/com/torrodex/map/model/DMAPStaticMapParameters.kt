package com.torrodex.map.model

/**
 *  Map configuration parameters.
 *
 * @param imageSize Size of the static map.
 * @param path Draw a trace on the map passing through several points.
 * @param markers Place marker pins on the map.
 */
data class DMAPStaticMapParameters(
    val imageSize: DMAPImageSize,
    val path: DMAPPath,
    val markers: List<DMAPMarker>
)
