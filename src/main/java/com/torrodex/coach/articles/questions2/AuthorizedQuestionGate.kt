/*
 * Answers whether a user may ask a question about a sport by nesting checks: the session must be
 * AUTHORIZED, the cached profile must be complete, and only then does the gateway's availability
 * answer count. Any earlier check that fails yields false.
 */
package com.torrodex.coach.articles.questions2

import com.torrodex.coach.data.question.QuestionsGateway

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.home.UserProfileCache
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport

internal class AuthorizedQuestionGate internal constructor(
    private val userProfileEntry: UserProfileCache,
    private val userInteractor: UserSessionFacade,
    private val questionsGateway: QuestionsGateway
) : QuestionGate {

    private fun gateOnAuthorization(onAuthorized: Single<Boolean>): Single<Boolean> {
        return userInteractor.authState.L(IsAuthorizedCheck).C { isAuthorized ->
            if (isAuthorized) onAuthorized else Single.just(false)
        }
    }

    /**
     * Complete means first name, last name and email are all non-empty; for example, a user with
     * an empty email gets false and the gateway's answer is not used.
     */
    private fun gateOnProfileComplete(onUserReady: Single<Boolean>): Single<Boolean> {
        return userProfileEntry.currentUser
            .C { user ->
                val isUserComplete = user.lastName.isNotEmpty()
                    && user.firstName.isNotEmpty()
                    && user.email.isNotEmpty()
                if (isUserComplete) onUserReady else Single.just(false)
            }
    }

    override fun isQuestionAvailable(key: Sport): Single<Boolean> {
        return gateOnAuthorization(gateOnProfileComplete(questionsGateway.checkQuestionAvailability(key)))
    }
}
