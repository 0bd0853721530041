package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.onboarding6.UserAgreements
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.n

/**
 * Agreements the user is asked to accept, with their fetching, submission and acceptance.
 */
interface UserAgreementsRepository {

    /**
     * The emitted value is nullable, unlike observeAcceptedAgreements, so subscribers must handle
     * null.
     */
    fun observePendingAgreements(): n<UserAgreements?>

    /**
     * Process users acceptance for agreements
     *
     * @param userAgreements set of agreements the user is requested to accept
     * @return [UserAgreements] or error
     */
    fun submitAgreements(userAgreements: UserAgreements): b0<UserAgreements?>

    /**
     * Fetch required agreements
     *
     * @param userAgreements set of agreements the user is requested to accept
     * @return Agreements or error
     */
    fun fetchAgreements(userAgreements: UserAgreements): b0<UserAgreements?>

    /**
     * Accepts the given agreements
     *
     * @param userAgreements set of agreements the user is requested to accept
     * @return operation result
     */
    fun acceptAgreements(userAgreements: UserAgreements): b

    fun observeAcceptedAgreements(): n<UserAgreements>

    /**
     * Nullable like observePendingAgreements.
     */
    fun observeRequiredAgreements(): n<UserAgreements?>

}
