/*
 * Contract that UserIdentityInteractor implements. It offers one Completable per editable field, a
 * Single to load the stored identity, a Flowable of the completed flag, and a save whose outcome
 * is a UserIdentityUpdateResult.
 */
package com.torrodex.coach.articles.useridentity

import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.identityupdate.UserIdentityUpdateResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import org.joda.time.LocalDate

interface UserIdentityUseCases
{
    // Birthdate is the only field setter that accepts null.
    fun updateBirthdate(birthdate: LocalDate?): Completable

    fun loadCurrentUserIdentity(): Single<UserIdentity>

    fun observeUserIdentityCompleted(): Flowable<Boolean>

    fun updateLastName(lastName: String): Completable

    fun updateFirstName(firstName: String): Completable

    fun updateGender(gender: UserGender): Completable

    fun saveUserIdentity(): Single<UserIdentityUpdateResult>
}
