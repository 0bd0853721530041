/*
 * Holds what the welcome view shows: user name, remote URL, gender, sport and a guest flag.
 * empty() always returns one shared instance. It has blank strings, MALE, the factory's invalid
 * sport and isGuest true. equals and hashCode cover all five fields.
 */
package com.torrodex.coach.articles.highlights

import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.sport.SportItemFactory

class Welcome(
        val userName: String,
        val remoteUrl: String,
        val gender: UserGender,
        val sport: Sport,
        val isGuest: Boolean
) {

    companion object {
        /**
         * Built once when the companion initializes, so SportItemFactory.invalid() runs only once
         * and every empty() caller gets the same object.
         */
        private val EMPTY = Welcome(
                "", "",
                UserGender.MALE,
                SportItemFactory.invalid(),
                true
        )
        fun empty(): Welcome {
            return EMPTY
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Welcome)
            return false
        if (userName != other.userName)
            return false
        if (remoteUrl != other.remoteUrl)
            return false
        if (gender !== other.gender)
            return false
        // Sport's own equals decides this check, and hashCode uses sport.hashCode to match it.
        if (sport != other.sport)
            return false
        return if (isGuest != other.isGuest) false else true
    }

    override fun hashCode(): Int {
        var result = userName.hashCode()
        result = 31 * result + remoteUrl.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + sport.hashCode()
        // The Boolean adds 1 or 0, so two instances that differ only in isGuest usually hash
        // differently.
        result = 31 * result + if (isGuest) 1 else 0
        return result
    }

    override fun toString(): String {
        return "WelcomeDto(userName=" + userName + ", remoteUrl=" + remoteUrl + ", gender=" + gender + ", sport=" + sport + ", isGuest=" + isGuest + ")"
    }
}
