/*
 * Holds a date plus left and right text values for one displayed entry.
 */
package com.torrodex.coach.articles.requestlog

data class AnalyticsItem(val date: String, val valueLeft: CharSequence, val valueRight: CharSequence)
