/*
 * Groups a user's weight, height and heart-rate bounds; each may be absent.
 */
package com.torrodex.coach.articles.activity3

data class DCUserMeasures (
    val weight: DCUserMeasure<Float>?,
    val height: DCUserMeasure<Int>?,
    val minHR: DCUserMeasure<Int>?,
    val maxHR: DCUserMeasure<Int>?
)
