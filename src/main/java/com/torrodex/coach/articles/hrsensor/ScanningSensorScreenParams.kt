package com.torrodex.coach.articles.hrsensor

/**
 * Holds a single integer scan duration as an immutable value.
 */
data class ScanningSensorScreenParams(val scanDuration: Int)
