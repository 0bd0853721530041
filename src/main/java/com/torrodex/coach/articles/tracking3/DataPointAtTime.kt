/*
 * Holds one float sample with its time, and both fields stay mutable.
 */
package com.torrodex.coach.articles.tracking3

data class DataPointAtTime(
    var time: Long,
    var dataPoint: Float
)
