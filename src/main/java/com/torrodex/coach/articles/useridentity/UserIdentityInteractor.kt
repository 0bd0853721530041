/*
 * Coordinates editing and saving of the user's identity. Field setters go straight to the keeper,
 * the publisher supplies the edited state, and the account repository is read on load and on save.
 * saveUserIdentity validates the published state first and reaches the repository only when no
 * FieldErrorCode comes back. Failures in the save chain go to the ErrorHandlingHelper, labelled
 * with the method name.
 */
package com.torrodex.coach.articles.useridentity

import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.identityeditor.UserIdentityKeeper
import com.torrodex.coach.articles.identityeditor.UserIdentityPublisher
import com.torrodex.coach.articles.identityupdate.UserIdentityUpdateResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import org.joda.time.LocalDate

class UserIdentityInteractor(
    private val userAccountGateway : UserSessionRepository,
    private val validator : UserIdentityValidator,
    private val keeper : UserIdentityKeeper,
    private val publisher : UserIdentityPublisher,
    errorClassifier : ErrorClassifierApi
) : UserIdentityUseCases
{
    // The helper is tagged with this class's name. Only saveUserIdentity uses it.
    private val errorHandler : ErrorHandlingHelper =
        ErrorHandlingHelper("UserIdentityInteractor", errorClassifier)

    // Each field setter returns the keeper's Completable as it is. A null birthdate is passed
    // through.
    override fun updateBirthdate(birthdate : LocalDate?) : Completable = keeper.updateBirthdate(birthdate)

    // The identity read from the account repository is given to keeper.restore inside the D step.
    // The i step then receives publisher.currentUserIdentityState().
    override fun loadCurrentUserIdentity() : Single<UserIdentity> =
        userAccountGateway.userIdentity
            .D { keeper.restore(it) }
            .i(publisher.currentUserIdentityState())

    // The lambda given to A0 reads isCompleted from each state the publisher emits.
    override fun observeUserIdentityCompleted() : Flowable<Boolean> =
        publisher.observeUserIdentityState()
            .A0 { it.isCompleted }

    override fun updateLastName(lastName : String) : Completable = keeper.updateLastName(lastName)

    override fun updateFirstName(firstName : String) : Completable = keeper.updateFirstName(firstName)

    override fun updateGender(gender : UserGender) : Completable = keeper.updateGender(gender)

    override fun saveUserIdentity() : Single<UserIdentityUpdateResult> =
        publisher.currentUserIdentityState()
            .C { newUserIdentity ->
                val validationErrors = validator.validate(newUserIdentity)
                // Example with DefaultUserIdentityValidator: a blank last name and a null gender
                // give [LASTNAME_IS_EMPTY, GENDER_IS_EMPTY]. That list is returned inside
                // ValidationError, and the account repository is not called.
                if(validationErrors.isEmpty()) updateUserIdentity(newUserIdentity)
                else Single.just(UserIdentityUpdateResult.ValidationError(validationErrors))
            }
            .T { error -> errorHandler.handleError(error, "saveUserIdentity()") }

    // Only sends the identity to the account when it differs from the current one
    private fun updateUserIdentity(newUserIdentity : UserIdentity) : Single<UserIdentityUpdateResult> =
        userAccountGateway.userIdentity
            .C { currentUserIdentity ->
                if(currentUserIdentity != newUserIdentity) userAccountGateway.editProfile(newUserIdentity)
                else Single.just(UserIdentityUpdateResult.NothingToUpdate)
            }

    companion object
}
