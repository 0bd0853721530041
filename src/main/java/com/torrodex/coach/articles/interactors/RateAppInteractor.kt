/*
 * Decides when to show the rate-the-app prompt and records what happens around it. Session-end,
 * finish and cancel calls each go straight to one RateAppGateway action. observeSessionResult
 * combines the stored end flag, the session and launch counters, and the remote RateTheAppParams
 * into one RatingState. respondToUser turns the user's answer into a single gateway call.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.RateTheAppParams
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.articles.contracts.RateAppGateway
import com.torrodex.coach.articles.rating.RatingState
import com.torrodex.coach.articles.rating.RatingTrigger
import io.reactivex.Completable
import io.reactivex.Single

class RateAppInteractor(
    private val rateAppGateway: RateAppGateway,
    private val firebase: CatalogRepository
) : SessionEndInteractor
{
    override fun endSession(hasEndSession: Boolean): Completable = rateAppGateway.hadEndSession(hasEndSession)

    override fun finishSession(): Completable = rateAppGateway.checkVersion()

    override fun cancelSession(): Completable = rateAppGateway.incrementAppLaunchTimes()

    override fun observeSessionResult(): Single<RatingState> {
        val observeSessionResult = rateAppGateway.observeSessionEnded()
        val observeSessionCount = rateAppGateway.observeSessionCount()
        val observeAppLaunches = rateAppGateway.observeAppLaunches()
        val observeRateParams = firebase.observeProfiles()

        // RateTheAppParams is destructured by component order, so its first three components must
        // be the enabled flag, the launch limit and the session threshold, in that order.
        return Single.p0(observeSessionResult, observeSessionCount, observeAppLaunches, observeRateParams) { hadEndSession: Boolean, sessionCount: Int, appLaunches: Int, (isEnabled, appLaunchCount, sessionCountThreshold): RateTheAppParams ->
            val appLaunchLimitReached = appLaunches >= appLaunchCount
            val sessionLimitReached = sessionCount >= sessionCountThreshold
            // If both limits are reached, the trigger is BOTH. For example, 5 launches against a
            // limit of 5 and 2 sessions against a threshold of 3 give APP_OPENING. If neither
            // limit is reached, the trigger still falls to NUMBER_OF_ACTIVITIES, but show is
            // false.
            val trigger = if (appLaunchLimitReached && sessionLimitReached) RatingTrigger.BOTH
            else if (appLaunchLimitReached) RatingTrigger.APP_OPENING
            else RatingTrigger.NUMBER_OF_ACTIVITIES
            val show = !hadEndSession && (appLaunchLimitReached || sessionLimitReached) && isEnabled
            RatingState(show, trigger, appLaunches, sessionCount)
        }
    }

    // The defer call means the gateway method is picked and called only when the Completable is
    // subscribed, not when respondToUser returns.
    override fun respondToUser(userResponse: RateAppResponse): Completable = Completable.defer {when (userResponse) {
        RateAppInteractor.RateAppResponse.NO -> rateAppGateway.declineRating()
        RateAppInteractor.RateAppResponse.LATER -> rateAppGateway.postponeRating()
        RateAppInteractor.RateAppResponse.RATE_APP -> rateAppGateway.rateApp()
    }}

    enum class RateAppResponse {
        NO, LATER, RATE_APP
    }
}
