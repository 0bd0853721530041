/*
 * Describes a user's profile where every field is optional and defaults to null. isComplete asks
 * for both names, gender and birthdate, while email and locale are not needed. birthdateMillis is
 * derived once, at construction, from birthdate. Equality and hashing cover the six constructor
 * fields but not the derived millis.
 */
package com.torrodex.coach.articles.identity2

import com.torrodex.coach.domain.entities.user.UserGender

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import java.util.Locale

data class UserIdentity(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: UserGender? = null,
    val birthdate: LocalDate? = null,
    val locale: Locale? = null
) {
    /**
     * Epoch milliseconds of midnight at the start of the birthdate in UTC, so the value does not
     * depend on the device time zone; 1970-01-02 gives 86400000. It is null when birthdate is
     * null.
     */
    val birthdateMillis: Long? = birthdate?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis

    /**
     * A blank or whitespace-only name counts as missing, the same as null.
     */
    fun isComplete(): Boolean {
        return !firstName.isNullOrBlank()
                && !lastName.isNullOrBlank()
                && gender != null
                && birthdate != null
    }

    /**
     * birthdateMillis is computed from birthdate, so leaving it out of this comparison cannot make
     * two equal objects differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserIdentity) return false

        if (email != other.email) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (gender != other.gender) return false
        if (birthdate != other.birthdate) return false
        if (locale != other.locale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthdate?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DCUserIdentity(email=$email, firstName=$firstName, lastName=$lastName, gender=$gender, birthdate=$birthdate, locale=$locale)"
    }
}
