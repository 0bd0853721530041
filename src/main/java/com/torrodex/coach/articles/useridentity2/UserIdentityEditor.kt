package com.torrodex.coach.articles.useridentity2

import com.torrodex.coach.articles.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.user.DCUserIdentity
import com.torrodex.coach.domain.entities.user.UserGender
import org.joda.time.LocalDate
import kotlin.properties.Delegates

/**
 * Holds the identity being edited. Each assignment publishes the new value, even when it equals
 * the old one.
 */
class UserIdentityEditor(private val publisher: IdentityState, private val schedulers: SchedulersWrapper) {
    // every new identity is handed to the publisher
    private var currentIdentity: DCUserIdentity by Delegates.observable(DCUserIdentity()) { _, _, newIdentity -> publisher.publish(newIdentity) }

    fun updateFirstName(firstName: String): com.torrodex.coach.articles.s21.b {
        return com.torrodex.coach.articles.s21.b.C {
            // The current identity is read when this block runs, not when the method is called, so
            // queued edits build on each other.
            currentIdentity = currentIdentity.copy(firstName = firstName)
        }.U(schedulers.single)
    }

    fun updateLastName(lastName: String): com.torrodex.coach.articles.s21.b {
        return com.torrodex.coach.articles.s21.b.C {
            currentIdentity = currentIdentity.copy(lastName = lastName)
        }.U(schedulers.single)
    }

    fun updateBirthDate(birthDate: LocalDate?): com.torrodex.coach.articles.s21.b {
        return com.torrodex.coach.articles.s21.b.C {
            currentIdentity = currentIdentity.copy(birthdate = birthDate)
        }.U(schedulers.single)
    }

    fun updateGender(gender: UserGender): com.torrodex.coach.articles.s21.b {
        return com.torrodex.coach.articles.s21.b.C {
            currentIdentity = currentIdentity.copy(gender = gender)
        }.U(schedulers.single)
    }

    fun saveIdentity(user: DCUserIdentity): com.torrodex.coach.articles.s21.b =
        com.torrodex.coach.articles.s21.b.C {
            // Replaces every field at once with the given identity and publishes it.
            currentIdentity = user
        }.U(schedulers.single)
}
