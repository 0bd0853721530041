/*
 * Persists a nullable WelcomeDto as five separate preference keys derived from one base key, with
 * the name acting as the presence marker. read returns null when no name is stored, and both
 * save(null) and remove delete all five keys.
 */
package com.torrodex.coach.data.local.personalized.prefs

import android.content.SharedPreferences
import com.torrodex.coach.domain.entities.image.Gender
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.entities.personalized.WelcomeDto

class WelcomeEntry(
    key: String,
    private val prefs: SharedPreferences
) : PersonalizedPreferences.Entry<WelcomeDto?> {

    private val nameKey = "NAME_$key"
    private val imageKey = "IMAGE_$key"
    private val genderKey = "GENDER_$key"
    private val sportKey = "SPORT_$key"
    private val guestKey = "GUEST_$key"

    override fun read(): WelcomeDto? {
        // Absent fields fall back to defaults: an empty image, the first Gender, sport id -1 and
        // guest true. Gender is stored as an enum ordinal, so reordering Gender changes what saved
        // values mean, and an out-of-range ordinal throws.
        val name = prefs.getString(nameKey, null) ?: return null
        return WelcomeDto(
            name,
            prefs.getString(imageKey, "") ?: "",
            Gender.values()[prefs.getInt(genderKey, 0)],
            SportKey.fromSportId(prefs.getInt(sportKey, -1)),
            prefs.getBoolean(guestKey, true)
        )
    }

    override fun save(value: WelcomeDto?) {
        prefs.edit().let { editor ->
            if (value == null) {
                removeGuestFields(editor)
            } else {
                editor.putString(nameKey, value.userName)
                editor.putString(imageKey, value.remoteUrl)
                editor.putInt(genderKey, value.gender.ordinal)
                editor.putInt(sportKey, value.sport.sportId)
                editor.putBoolean(guestKey, value.isGuest)
            }
            // apply writes asynchronously, while remove below uses commit to write before
            // returning.
            editor.apply()
        }
    }

    override fun remove() {
        prefs.edit().let { editor ->
            removeGuestFields(editor)
            editor.commit()
        }
    }

    private fun removeGuestFields(editor: SharedPreferences.Editor) {
        editor.remove(nameKey)
        editor.remove(imageKey)
        editor.remove(genderKey)
        editor.remove(sportKey)
        editor.remove(guestKey)
    }

}
