package com.torrodex.coach.domain.entities.personalized

import com.torrodex.coach.domain.entities.image.Gender
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey

/**
 * The welcome card of the home screen: who the user is and the sport that illustrates it.
 */
data class WelcomeDto(
        val userName: String,
        val remoteUrl: String,
        val gender: Gender,
        val sport: SportBrandHolder,
        val isGuest: Boolean
) {
    companion object {
        /**
         * Shown until the user's card is known: a guest with no name, picture or sport.
         */
        @JvmField
        val FALLBACK = WelcomeDto("", "", Gender.values()[0], SportKey.invalid(), true)
    }
}
