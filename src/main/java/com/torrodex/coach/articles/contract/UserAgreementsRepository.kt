package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.onboarding6.UserAgreements
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe

/**
 * Agreements the user is asked to accept, with their fetching, submission and acceptance.
 */
interface UserAgreementsRepository {

    /**
     * The emitted value is nullable, unlike observeAcceptedAgreements, so subscribers must handle
     * null.
     */
    fun observePendingAgreements(): Maybe<UserAgreements?>

    /**
     * Process users acceptance for agreements
     *
     * @param userAgreements set of agreements the user is requested to accept
     * @return [UserAgreements] or error
     */
    fun submitAgreements(userAgreements: UserAgreements): Single<UserAgreements?>

    /**
     * Fetch required agreements
     *
     * @param userAgreements set of agreements the user is requested to accept
     * @return Agreements or error
     */
    fun fetchAgreements(userAgreements: UserAgreements): Single<UserAgreements?>

    /**
     * Accepts the given agreements
     *
     * @param userAgreements set of agreements the user is requested to accept
     * @return operation result
     */
    fun acceptAgreements(userAgreements: UserAgreements): Completable

    fun observeAcceptedAgreements(): Maybe<UserAgreements>

    /**
     * Nullable like observePendingAgreements.
     */
    fun observeRequiredAgreements(): Maybe<UserAgreements?>

}
