package com.torrodex.coach.articles.personalized2

import android.content.SharedPreferences
import androidx.core.content.edit
import com.torrodex.coach.articles.cache2.SessionCache
import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.sports.SportItemFactory

class UserProfileStore(
    key: String,
    private val prefs: SharedPreferences
) : SessionCache.Slot<Welcome> {

    private val nameKey = "NAME_$key"
    private val imageKey = "IMAGE_$key"
    private val genderKey = "GENDER_$key"
    private val sportKey = "SPORT_$key"
    private val guestKey = "GUEST_$key"

    /**
     * With nothing stored: empty name and url, first UserGender, sport id -1, guest true.
     */
    override fun read() = Welcome(
        userName = prefs.getString(nameKey, "") ?: "",
        remoteUrl = prefs.getString(imageKey, "") ?: "",
        gender = UserGender.values()[prefs.getInt(genderKey, 0)],
        sport = SportItemFactory.fromSportId(prefs.getInt(sportKey, -1)),
        isGuest = prefs.getBoolean(guestKey, true)
    )

    override fun write(value: Welcome) {
        prefs.edit {
            putString(nameKey, value.userName)
            putString(imageKey, value.remoteUrl)
            // Stored by ordinal, so reordering UserGender's constants changes what saved data reads
            // back as.
            putInt(genderKey, value.gender.ordinal)
            putInt(sportKey, value.sport.id)
            putBoolean(guestKey, value.isGuest)
        }
    }

    override fun remove() {
        // Removes only these keys, leaving the rest of the preferences file intact.
        prefs.edit(commit = true) {
            remove(nameKey)
            remove(imageKey)
            remove(genderKey)
            remove(sportKey)
            remove(guestKey)
        }
    }
}
