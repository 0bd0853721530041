/*
 * Groups a user's optional weight, height and heart-rate range measures.
 */
package com.torrodex.coach.domain.entities

data class DCUserMeasures(
    val weight: DCUserMeasure<Float>?,
    val height: DCUserMeasure<Int>?,
    val minHR: DCUserMeasure<Int>?,
    val maxHR: DCUserMeasure<Int>?
)
