/*
 * Immutable value holding three Joda DateTime notification times: morning, evening, Sunday.
 */
package com.torrodex.coach.domain.entities.coaching.program

import org.joda.time.DateTime

data class NotificationTimes(
        val morning: DateTime,
        val evening: DateTime,
        val sunday: DateTime
)
