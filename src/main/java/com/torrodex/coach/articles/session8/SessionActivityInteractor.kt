/*
 * Removes a stored sport activity, then sends a sessionDeleted analytics event. The event is
 * tagged with the SessionMode derived from the activity's coaching data and with the screen where
 * the deletion started. Invoke returns the whole chain as one Completable.
 */
package com.torrodex.coach.articles.session8

import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.coaching3.CoachingData
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.interactors.CoachingDataInteractor
import com.torrodex.coach.articles.model.SportActivity
import io.reactivex.Completable
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

class SessionActivityInteractor(
    private val analyticsInteractor: ProfileListener,
    private val coachingDataInteractor: CoachingDataInteractor,
    private val singleActivityInteractor: ActivityRepository,
    private val schedulersWrapper: SchedulersWrapper
) {

    /**
     * Picks the analytics screen tag in invoke: SUMUP becomes SESSION_DETAIL and HISTORY becomes
     * HISTORY.
     */
    enum class SessionOrigin {
        SUMUP, HISTORY
    }

    operator fun invoke(activity: SportActivity, origin: SessionOrigin): Completable {
        return coachingDataInteractor.getCoachingData(activity)
            .O(Maybe.just(CoachingData(null, null)))
            .observeOn(schedulersWrapper.io)
            .C(SessionTypeMapper)
            .x { sessionMode ->
                singleActivityInteractor.remove(activity.id)
                    .b0(sessionMode)
            }
            .D { sessionMode ->
                Completable.fromAction {
                    // This when is exhaustive, so a new SessionOrigin constant fails to compile
                    // until it gets a screen here.
                    val screen = when (origin) {
                        SessionOrigin.SUMUP -> AnalyticsEvents.SessionEvents.SessionScreen.SESSION_DETAIL
                        SessionOrigin.HISTORY -> AnalyticsEvents.SessionEvents.SessionScreen.HISTORY
                    }
                    val event = AnalyticsEvents.SessionEvents.sessionDeleted(activity, screen, sessionMode)
                    analyticsInteractor.onProfileUpdated(event)
                }
            }
    }
}
