/*
 * Maps an analytics event to a short external event token by matching the event's key against a
 * fixed set of user, registration, program, advice, session and goal keys. The mapping is
 * stateless and returns null for any key without a token. Only the session-finished key also reads
 * a parameter, which picks one of three tokens.
 */
package com.torrodex.coach.articles.analytics2

import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.Advices.AdviceEventKey
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.Goals.GoalEventKey
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.Program.ProgramEventKey
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.Registration.RegistrationEventKey
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.Session.SessionEventKey
import com.torrodex.coach.articles.analytics4.AnalyticsEvents.User.UserEventKey

object AnalyticsEventMapper {

    fun toAnalyticsName(event: AnalyticsEvent): String? {
        return when (event.key) {
            UserEventKey.GUEST_USER.value -> "o2on60"
            RegistrationEventKey.REGISTRATION_FINISHED.value -> "2d1lz9"
            RegistrationEventKey.REGISTRATION_FAVORITES_SPORTS.value -> "usbsyq"
            RegistrationEventKey.REGISTRATION_USER_HEIGHT.value -> "il6ces"
            RegistrationEventKey.REGISTRATION_USER_WEIGHT.value -> "p583ub"
            ProgramEventKey.PROGRAM_PLANIFICATION_SAVED.value -> "a54esx"
            ProgramEventKey.PROGRAM_FINISHED.value -> "t63yci"
            AdviceEventKey.ADVICES_ADVICE_OPEN.value -> "rp2ucy"
            SessionEventKey.SESSION_STARTED.value -> "3elvib"
            SessionEventKey.SESSION_SAVED.value -> "vwv6qj"
            SessionEventKey.SESSION_FINISHED.value -> {
                // Takes the first parameter named session_type and turns its value into a string,
                // so a missing parameter yields the text "null". That, like any value other than
                // coaching or simple, falls to the else branch.
                return when (event.parameters.firstOrNull { it.name == "session_type" }?.value.toString()) {
                    "coaching" -> "qyqwb6"
                    "simple" -> "o9me6t"
                    else -> "7s08ov"
                }
            }
            SessionEventKey.FIRST_ACTIVITY.value -> "ddeljz"
            GoalEventKey.GOALS_DISPLAY.value -> "2zzu27"
            GoalEventKey.GOALS_SELECTION.value -> "i1that"
            GoalEventKey.GOALS_REGISTRATION.value -> "sbduzz"
            else -> null
        }
    }
}
