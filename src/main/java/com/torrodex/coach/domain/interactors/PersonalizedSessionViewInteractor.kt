package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity
import com.torrodex.coach.domain.boundaries.ActivityHistoryProvider
import com.torrodex.coach.domain.boundaries.PersonalizedSessionViewBoundary
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway
import com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * One personalized session as its screen shows it: the session, the activities it was done in, the
 * advice of its sport; it can be deleted, or loaded as the coached session of the next recording.
 */
class PersonalizedSessionViewInteractor @Inject constructor(
    private val sessionGateway: PersonalizedSessionGateway,
    private val transformer: PersonalizedSessionTransformer,
    private val activityLoader: CoachedActivityLoader,
    private val historyProvider: ActivityHistoryProvider,
    private val articlesGateway: ArticlesGatewayApi,
    private val articlesInteractor: ArticlesInteractor,
    private val languageInteractor: AppLanguageInteractor
) : PersonalizedSessionViewBoundary {

    override fun getSession(sessionId: String): Single<PersonalizedSession> = sessionGateway.getSession(sessionId)

    /** Stores the session's steps as the coached session; any progress of an earlier one is dropped. */
    override fun loadSession(session: PersonalizedSession): Completable = Completable.defer {
        activityLoader.loadActivity(
            StoredCoachedActivity(
                sessionId = session.id,
                programModelId = null,
                brand = session.brand,
                afterSessionMessage = null,
                type = ActivityType.PERSONALIZED_INTERVAL_SESSION,
                coach = null,
                adviceList = emptyList(),
                states = transformer.transform(session)
            )
        )
    }

    override fun getSessionHistory(sessionId: String): Single<List<DCActivity>> =
        historyProvider.fetchPersonalizedSessionHistory(sessionId)

    override fun deleteSession(sessionId: String): Completable = sessionGateway.deleteSession(sessionId)

    /** The first page of the advice written for the sport. */
    override fun getSessionAdvice(brand: DCBrand): Flowable<List<DCAdvice>> =
        articlesGateway.getArticlesUidsForBrand(SportKey.fromBrand(brand, languageInteractor.locale), 0)
            .flatMapPublisher { uids -> articlesInteractor.observeIrregularAdvices(uids) }
}
