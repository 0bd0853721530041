/*
 * Keeps one in-memory user identity, replaces it one field at a time with copy, and publishes each
 * result to IdentityState. Every method returns a cold Completable whose action runs on
 * schedulers.single only when subscribed, so nothing changes until a caller subscribes. The read
 * of currentIdentity and the write of its copy happen inside the same action.
 */
package com.torrodex.coach.articles.useridentity2

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.user.DCUserIdentity
import com.torrodex.coach.domain.entities.user.UserGender
import org.joda.time.LocalDate
import kotlin.properties.Delegates

class UserIdentityEditor(private val publisher: IdentityState, private val schedulers: SchedulersWrapper) {
    // every new identity is handed to the publisher
    private var currentIdentity: DCUserIdentity by Delegates.observable(DCUserIdentity()) { _, _, newIdentity -> publisher.publish(newIdentity) }

    /**
     * Copies the current identity with only firstName replaced, so fields set by earlier updates
     * are kept, and the observable delegate publishes the copy.
     */
    fun updateFirstName(firstName: String): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction {
            currentIdentity = currentIdentity.copy(firstName = firstName)
        }.subscribeOn(schedulers.single)
    }

    fun updateLastName(lastName: String): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction {
            currentIdentity = currentIdentity.copy(lastName = lastName)
        }.subscribeOn(schedulers.single)
    }

    /**
     * A null birthDate is stored as it is, which clears any earlier birthdate.
     */
    fun updateBirthDate(birthDate: LocalDate?): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction {
            currentIdentity = currentIdentity.copy(birthdate = birthDate)
        }.subscribeOn(schedulers.single)
    }

    fun updateGender(gender: UserGender): io.reactivex.Completable {
        return io.reactivex.Completable.fromAction {
            currentIdentity = currentIdentity.copy(gender = gender)
        }.subscribeOn(schedulers.single)
    }

    /**
     * Replaces the whole identity instead of copying one field, so values set earlier through the
     * update methods are discarded. The new value is still published through the same delegate.
     */
    fun saveIdentity(user: DCUserIdentity): io.reactivex.Completable =
        io.reactivex.Completable.fromAction {
            currentIdentity = user
        }.subscribeOn(schedulers.single)
}
