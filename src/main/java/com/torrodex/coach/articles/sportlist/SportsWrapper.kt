/*
 * Pairs a sports list with the SportListMode that selects how the presenter shows it.
 */
package com.torrodex.coach.articles.sportlist

import com.torrodex.coach.articles.metrics.Sport

data class SportsWrapper(val sports: List<Sport>, val listType: SportListMode)
