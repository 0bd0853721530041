package com.torrodex.coach.domain.entities.personalized

import com.torrodex.coach.domain.entities.image.Gender
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey

/**
 * What the home screen greets the user with: name, picture URL, gender, sport and whether it is a guest.
 */
data class WelcomeDto(
    val userName: String,
    val remoteUrl: String,
    val gender: Gender,
    val sport: SportBrandHolder,
    val isGuest: Boolean
) {
    companion object {
        /** Shown until the user's data is collected: a guest with blank name and URL and no sport. */
        @JvmField
        val FALLBACK = WelcomeDto("", "", Gender.GENTLEMAN, SportKey.fromSportId(-1), true)
    }
}
