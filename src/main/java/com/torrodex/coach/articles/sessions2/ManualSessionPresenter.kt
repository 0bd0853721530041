/*
 * Drives a manual training session that is either added or edited, turning edits into calls on
 * ManualSessionActions and exposing the session and its validity as Rx streams. In EDIT mode the
 * constructor subscribes to the stored activity for config.activityId and hands it to
 * ManualSessionActions.fromActivity, then marks the presenter initialized; in ADD mode it is
 * initialized at once. getSummaryValues checks the current validity state, builds an activity from
 * the current session (new, or updated from the stored one) and saves it through
 * ActivityRepository, returning a String paired with the activity's sportId. observeSaved compares
 * the current session with the stored activity to report whether anything differs.
 */
package com.torrodex.coach.articles.sessions2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.error.ArticleException
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.rxkotlin.Singles
import com.torrodex.coach.articles.i41.plusAssign
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.manualsession.ManualSessionActions
import com.torrodex.coach.articles.manualsession.ManualSessionSource
import com.torrodex.coach.articles.manualsession.ValidStateRelay
import com.torrodex.coach.domain.activity.ActivityPublisher
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.manualsession4.ManualSession
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.articles.sessionmodel.Mode.ADD
import com.torrodex.coach.articles.sessionmodel.Mode.EDIT
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.TAG
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Setters delegate to activityKeeper, observers read sessionPublisher and validStatePublisher, and
 * config.mode picks the branch in init, selectSport, deferActivityForSession and observeSaved.
 */
class ManualSessionPresenter(
    private val config: ManualSessionConfig,
    private val activityPublisher: ActivityPublisher,
    private val activityKeeper: ManualSessionActions,
    private val sessionPublisher: ManualSessionSource,
    private val validStatePublisher: ValidStateRelay,
    private val sportDataConverter: ManualSessionConverter,
    private val singleActivityProvider: ActivityRepository,
    errorClassifier: ErrorClassifierApi
) : SessionEditor {
    private val logger by lazyLogger()
    /**
     * Lazy, so the ErrorHandlingHelper is only built on first use.
     */
    private val errorHandler by lazy {
        ErrorHandlingHelper(TAG(), errorClassifier)
    }
    /**
     * Starts at false, so a subscriber to observeTotal first sees false; true is pushed by init in
     * ADD mode, or in EDIT mode once the stored activity has been handed to activityKeeper.
     */
    private val initializedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Holds the subscription made in initFromActivityId through the plusAssign operator.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs once at construction: EDIT has to load the stored activity first, while ADD has nothing
     * to load and is ready immediately.
     */
    init {
        when (config.mode) {
            EDIT -> initFromActivityId(config.activityId)
            ADD -> initializedSubject.onNext(true)
        }
    }

    /**
     * Emits true when the stored activity, converted back to a ManualSession, is not equal to the
     * current session; zip waits until both sources have produced a value before comparing.
     */
    private fun buildUnsavedChanges(): Single<Boolean> {
        return Singles
            .zip(
                activityPublisher.observeFirst(config.activityId),
                sessionPublisher.getCurrentSession(),
                { activity, session ->
                    sportDataConverter.toManualSession(activity) != session }
            )
    }

    private fun deferActivityForSession(manualSession: ManualSession): Single<DCActivity> {
        // Deferred so that config.mode and the session's activityId are read at subscription time,
        // and the missing-id exception below reaches the subscriber as an error rather than being
        // thrown by the call.
        return Single.defer {
            when (config.mode) {
                // ADD builds a fresh activity from the session with status STOPPED.
                ADD -> Single.just(sportDataConverter.createActivity(manualSession, DCActivityStatus.STOPPED))
                EDIT -> {
                    val activityId = manualSession.activityId
                    if (activityId == null) {
                        throw ArticleException("Manual session has no activity ID during editing")
                    } else {
                        activityPublisher.observeFirst(activityId)
                            .L { originalActivity ->
                                sportDataConverter.updateActivity(originalActivity, manualSession, when (originalActivity.status) {
                                    // An activity that is already STOPPED keeps that status; any
                                    // other status becomes CHANGED_LOCALLY.
                                    DCActivityStatus.STOPPED -> DCActivityStatus.STOPPED
                                    else -> DCActivityStatus.CHANGED_LOCALLY
                                })
                            }
                    }
                }
            }
        }
    }

    /**
     * The lambda that pushes true into initializedSubject is what lets observeTotal start
     * producing values in EDIT mode.
     */
    private fun initFromActivityId(activityId: String) {
        disposables += singleActivityProvider.observeActivity(activityId)
            .q1(1)
            .k0 { activity ->
                activityKeeper.fromActivity(activity)
            }
            .R {
                initializedSubject.onNext(true)
            }
    }

    /**
     * Builds the activity for the session, saves it through the repository and pairs the value
     * from saveActivity with the activity's sportId.
     */
    private fun saveManualSession(manualSession: ManualSession): Single<Pair<String, Int>> {
        return deferActivityForSession(manualSession)
            .C { activity -> singleActivityProvider.saveActivity(activity).L { it to activity.sportId } }
    }

    /**
     * In EDIT the sport is set directly. In ADD, picking the sport already selected (for example 5
     * when sportId is 5) completes without touching the session, while a different sport or no
     * sport yet uses reset() together with setSport.
     */
    override fun selectSport(sportId: Int): Completable {
        return when (config.mode) {
            EDIT -> activityKeeper.setSport(sportId)
            ADD -> sessionPublisher.getCurrentSession().D { session ->
                when (session.sportId != null && session.sportId == sportId) {
                    true -> Completable.complete()
                    false -> activityKeeper.reset().d(activityKeeper.setSport(sportId))
                }
            }
        }
    }

    /**
     * Every detail goes straight to activityKeeper; nullable metrics are forwarded as null with no
     * defaults.
     */
    override fun createSession(
        title: String,
        date: DateTime,
        duration: Int,
        distance: Double?,
        calories: Double?,
        cumulPlus: Double?,
        cumulMinus: Double?,
        heartRate: Double?
    ): Completable {
        return activityKeeper.setSessionDetails(
            title,
            date,
            duration,
            distance,
            calories,
            cumulPlus,
            cumulMinus,
            heartRate
        )
    }

    /**
     * Enabled follows mandatoryFilled, a separate flag from the isValid that saving checks.
     */
    override fun observeEnabled(): Flowable<Boolean> {
        return validStatePublisher.observeState()
            .A0 { it.mandatoryFilled }
    }

    /**
     * Despite the name, the values come from the session's sportId and are logged as such.
     */
    override fun observeTotal(): Flowable<Int> {
        return initializedSubject.toFlowable(BackpressureStrategy.LATEST)
            .l1 { initialized ->
                when (initialized) {
                    // A session without a sport is reported as -1.
                    true -> sessionPublisher.observeSessions().A0 { session -> session.sportId ?: -1 }.K()
                    // While uninitialized, the lambda yields an empty Flowable, so no sport id is
                    // produced from sessions.
                    false -> Flowable.empty()
                }
            }
            .U { logger.debug("[MANUAL FIX] emitting sportId: $it") }
    }

    /**
     * Despite the name, the lambda reads each session's duration.
     */
    override fun observeIndex(): Flowable<Int> {
        return sessionPublisher.observeSessions().A0 { it.duration }
    }

    override fun setStartTime(localTime: LocalTime): Completable {
        return activityKeeper.setTime(localTime)
    }

    /**
     * An invalid state raises ArticleException, which the error lambda passes to fatal; any other
     * failure, for example one from saveActivity, goes to recoverable handling.
     */
    override fun getSummaryValues(): Single<Pair<String, Int>> {
        // we need to create an activity out of the manual session
        return validStatePublisher.getCurrentState()
            .C { state ->
                when (state.isValid) {
                    true -> sessionPublisher.getCurrentSession().C { saveManualSession(it) }
                    false -> throw ArticleException("Manual session is not valid")
                }
            }
            .T { error ->
                when (error) {
                    is ArticleException -> errorHandler.fatal(error, "saveSession()").toSingle()
                    else -> errorHandler.recoverable(error, "saveSession()")
                }
            }
    }

    override fun setDuration(duration: Int): Completable {
        return activityKeeper.setDuration(duration)
    }

    /**
     * Returns the same validity state that getSummaryValues and observeSaved check.
     */
    override fun getSessionResults() = validStatePublisher.getCurrentState()

    override fun getSamples() = sessionPublisher.getCurrentSession()

    override fun setDate(localDate: LocalDate): Completable {
        return activityKeeper.setDate(localDate)
    }

    /**
     * Both the date and time streams are derived from each session's startDate.
     */
    override fun observeDate(): Flowable<LocalDate> {
        return sessionPublisher.observeSessions()
            .A0 { session -> session.startDate.W() }.K()
    }

    override fun observeTime(): Flowable<LocalTime> {
        return sessionPublisher.observeSessions()
            .A0 { session -> session.startDate.X() }.K()
    }

    /**
     * EDIT gives true only if the state is valid and the session differs from the stored activity;
     * ADD gives true only if a sport is chosen and the state is valid. Any error is passed to the
     * recoverable handler.
     */
    override fun observeSaved(): Single<Boolean> {
        return Single.defer {
            when (config.mode) {
                EDIT -> validStatePublisher.getCurrentState()
                    .C { state ->
                        when (state.isValid) {
                            true -> buildUnsavedChanges()
                            false -> Single.just(false)
                        }
                    }
                ADD -> sessionPublisher.getCurrentSession().L { it.sportId != null }
                    .C { hasSport ->
                        when (hasSport) {
                            true -> validStatePublisher.getCurrentState().L { it.isValid }
                            false -> Single.just(false)
                        }
                    }
            }
        }
            .onErrorResumeNext { errorHandler.recoverable(it, "checkUnsavedChanges()") }
    }

    override fun setTitle(title: String): Completable {
        return activityKeeper.setTitle(title)
    }

    internal companion object
}
