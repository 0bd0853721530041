/*
 * Holds an advice uid plus a nullable HomeViewEvent recorded as its source.
 */
package com.torrodex.coach.articles.advicedetails2

import com.torrodex.coach.articles.analytics4.HomeViewEvent

data class AdviceDetailsArguments(
    val adviceUid: String,
    val source: HomeViewEvent?
)
