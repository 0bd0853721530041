/*
 * Immutable pair of an optional raw data type and identifier; either may be null.
 */
package com.torrodex.coach.articles.wm

data class PictureValueRawData(
    val rawDataType: Int?,
    val rawIdentifier: String?
)
