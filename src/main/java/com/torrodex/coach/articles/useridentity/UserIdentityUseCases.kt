package com.torrodex.coach.articles.useridentity

import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.identityupdate.UserIdentityUpdateResult
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import org.joda.time.LocalDate

/**
 * The update methods stage edits. saveUserIdentity sends them to the account.
 */
interface UserIdentityUseCases
{
    // A null birthdate is accepted here. On save, the validator reports it as BIRTHDATE_IS_EMPTY.
    fun updateBirthdate(birthdate: LocalDate?): b

    fun loadCurrentUserIdentity(): b0<UserIdentity>

    fun observeUserIdentityCompleted(): i<Boolean>

    fun updateLastName(lastName: String): b

    fun updateFirstName(firstName: String): b

    fun updateGender(gender: UserGender): b

    fun saveUserIdentity(): b0<UserIdentityUpdateResult>
}
