/*
 * Pairs a zone type with value and display ranges as min–max doubles.
 */
package com.torrodex.coach.articles.database

data class DBTargetZoneEmbedded(
    val zoneType: String,
    val valueRangeMin: Double,
    val valueRangeMax: Double,
    val displayRangeMin: Double,
    val displayRangeMax: Double
)
