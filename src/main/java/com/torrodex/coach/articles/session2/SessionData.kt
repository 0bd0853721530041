/*
 * Pairs a token with an optional completion date, and the date may be null.
 */
package com.torrodex.coach.articles.session2

import org.joda.time.DateTime

data class SessionData(val token: String, val completionDate: DateTime?)
