/*
 * Groups the morning, evening and Sunday times as Joda DateTime values.
 */
package com.torrodex.coach.articles.program

import org.joda.time.DateTime

data class NotificationTimes(val morning : DateTime, val evening : DateTime, val sunday : DateTime)
