/*
 * Maps a domain analytics event to the Adjust event token it is sent under, or returns null when
 * the event has no Adjust counterpart. The match is on the event's key string, and one case also
 * reads a parameter.
 */
package com.torrodex.coach.data.analytics

import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory

object AnalyticsEventKeyConverter {
    /**
     * Any key not listed returns null, so callers must accept a null token.
     */
    fun toAdjustEventToken(event: AnalyticsEvent): String? {
        return when (event.key) {
            // Session
            AnalyticsEventFactory.Session.Key.SESSION_STARTED.key -> "3elvib"
            AnalyticsEventFactory.Session.Key.SESSION_SAVED.key -> "vwv6qj"
            // The token for a finished session depends on the session_type parameter: "simple" and
            // "coaching" each have their own token. Any other value falls to the else token, and
            // so does a missing parameter, because a null value's toString gives "null".
            AnalyticsEventFactory.Session.Key.SESSION_FINISHED.key -> {
                val workoutType = event.parameters.find { it.name == "session_type" }
                when (workoutType?.value.toString()) {
                    "simple" -> "o9me6t"
                    "coaching" -> "qyqwb6"
                    else -> "7s08ov"
                }
            }

            // Program
            AnalyticsEventFactory.Program.Key.PROGRAM_FINISHED.key -> "t63yci"
            AnalyticsEventFactory.Program.Key.PROGRAM_PLANIFICATION_SAVED.key -> "a54esx"

            // Registration
            AnalyticsEventFactory.Registration.Key.REGISTRATION_FINISHED.key -> "2d1lz9"
            AnalyticsEventFactory.Registration.Key.REGISTRATION_FAVORITES_SPORTS.key -> "usbsyq"
            AnalyticsEventFactory.Registration.Key.REGISTRATION_USER_HEIGHT.key -> "il6ces"
            AnalyticsEventFactory.Registration.Key.REGISTRATION_USER_WEIGHT.key -> "p583ub"

            // General
            AnalyticsEventFactory.General.Key.GUEST_USER.key -> "o2on60"

            // Advices
            AnalyticsEventFactory.Advices.Key.ADVICES_ADVICE_OPEN.key -> "rp2ucy"

            // Other
            else -> null
        }
    }
}
