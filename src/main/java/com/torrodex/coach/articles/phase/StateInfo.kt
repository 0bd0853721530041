/*
 * Holds one state's length plus the summed lengths of all earlier states.
 */
package com.torrodex.coach.articles.phase

data class StateInfo(val length: Int, val cumulativeSum: Int)
