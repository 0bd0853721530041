/*
 * Holds one manually entered training session, with sport field values keyed by SportFieldType.
 */
package com.torrodex.coach.articles.manualsession4

import com.torrodex.coach.domain.entities.sport.SportFieldType
import org.joda.time.LocalDateTime
import java.util.EnumMap

data class ManualSession(
    val activityId: String?,
    val title: String,
    val dateWithoutTimezone: LocalDateTime,
    val duration: Int,
    val sportId: Int?,
    val dataSet: Map<SportFieldType, Double>
) {

    companion object {

        /**
         * Builds a blank session dated at the current local time, with no activity or sport and an
         * empty EnumMap for field values.
         */
        fun createEmpty() = ManualSession(
            activityId = null,
            title = "",
            dateWithoutTimezone = LocalDateTime.now(),
            duration = 0,
            sportId = null,
            dataSet = EnumMap<SportFieldType, Double>(SportFieldType::class.java)
        )
    }
}
