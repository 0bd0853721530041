package com.torrodex.coach.articles.questions2

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.sport.Sport

internal class AuthorizedQuestionGate internal constructor(
    private val userProfileEntry: UserProfileCache,
    private val userInteractor: UserSessionFacade,
    private val questionsGateway: QuestionsGateway
) : QuestionGate {

    private fun gateOnAuthorization(onAuthorized: b0<Boolean>): b0<Boolean> {
        return userInteractor.authState.L(IsAuthorizedCheck).C { isAuthorized ->
            if (isAuthorized) onAuthorized else b0.K(false)
        }
    }

    private fun gateOnProfileComplete(onUserReady: b0<Boolean>): b0<Boolean> {
        // A profile is complete only when last name, first name and email are all non-empty.
        // Whitespace-only values still pass.
        return userProfileEntry.currentUser
            .C { user ->
                val isUserComplete = user.lastName.isNotEmpty()
                    && user.firstName.isNotEmpty()
                    && user.email.isNotEmpty()
                if (isUserComplete) onUserReady else b0.K(false)
            }
    }

    override fun isQuestionAvailable(key: Sport): b0<Boolean> {
        // The gateway's answer is used only when both authorization and profile completeness pass.
        // Otherwise the result is false.
        return gateOnAuthorization(gateOnProfileComplete(questionsGateway.checkQuestionAvailability(key)))
    }
}
