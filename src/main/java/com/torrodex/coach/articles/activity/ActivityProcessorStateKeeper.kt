/*
 * Holds one in-progress activity together with its session metadata, applies changes to that
 * activity under a lock, and publishes the activity, its status, coaching-feedback signals and
 * errors through BehaviorSubjects that callers read as Flowables or a Single. initialize stores
 * the activity, reports its status and then tries to attach coaching metadata.
 * updateSessionMetaData can arrive before or after initialize and makes the same attempt, so
 * coaching data is written only when both the activity and the session data are present.
 * mutateState is the shared path for changes and can block until the store has saved a copy.
 * release clears both fields, pushes empty wrappers to every subject and resets the processing
 * flag, after which initialize can start over.
 */
package com.torrodex.coach.articles.activity

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activitysync.ValueTriple
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contracts.ActivityStore
import com.torrodex.coach.articles.activitycopy.ActivityCopier
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.interactors.ProfileListener
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.model.SimpleActivity
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.dashboard11.SessionData
import com.torrodex.coach.articles.sport.SportItemFactory
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

/*
 * A class to encapsulate changes within an Activity object;
 * on request StateKeeper synchronously saves the data to the local storage
 */
class ActivityProcessorStateKeeper(private val store: ActivityStore,
                                   private val analyticsInteractor: ProfileListener,
                                   private val crashReporter: CrashReportGatewayApi) {
    /**
     * The live object that processors mutate in place; getActivity hands out this same instance.
     */
    private var currentActivity: SimpleActivity? = null
    private var sessionMetaData: SessionData? = null
    /**
     * Becomes true on the first STARTED status seen while session data is set, and only release
     * sets it back to false.
     */
    private val processing = AtomicBoolean(false)

    private val activitySubject: BehaviorSubject<PrimitiveWrapper<SimpleActivity>> = BehaviorSubject.create()
    private val coachingFeedbackSubject = BehaviorSubject.create<PrimitiveWrapper<Boolean>>()
    private val statusSubject = BehaviorSubject.create<PrimitiveWrapper<DCActivityStatus>>()
    /**
     * Starts with an empty wrapper, so the subject already holds a value before any error has been
     * emitted.
     */
    private val errorsSubject = BehaviorSubject.createDefault<PrimitiveWrapper<ActivityProcessorError>>(PrimitiveWrapper(null))

    private val logger by lazyLogger("ActivityProcessorState")

    fun getActivity(): DCActivity? {
        return currentActivity
    }

    private fun insertCoachingData() {
        currentActivity?.let { activity ->
            sessionMetaData?.trainingData?.let { trainingData ->
                mutateState(true, Consumer { state ->
                    var accepted = false
                    // A simple session takes precedence; program data is only consulted when there
                    // is none.
                    trainingData.simpleSession?.let { session ->
                        logger.info("insert SimpleSession Coaching Data")
                        state.coachingMeta = ValueTriple(session.sessionId)
                        coachingFeedbackSubject.onNext(PrimitiveWrapper.of(true))
                        accepted = true
                    }

                    if (!accepted) {
                        trainingData.program?.let { program ->
                            logger.info("insert ProgramSession Coaching Data")
                            state.coachingMeta = ValueTriple(program.programId, program.sessionId)
                            coachingFeedbackSubject.onNext(PrimitiveWrapper.of(true))
                            accepted = true
                        }
                    }

                    // Personalized data only signals feedback and leaves coachingMeta unset.
                    if (!accepted && trainingData.personalizedSessionData != null) {
                        coachingFeedbackSubject.onNext(PrimitiveWrapper.of(true))
                    }
                })
            }
        }
    }

    /**
     * Sends the sessionStarted analytics event only when the processing flag switches from false
     * to true. For example, the first STARTED sends it, while a second STARTED finds getAndSet
     * returning true and sends nothing; any other status keeps newState equal to the current flag.
     * Nothing happens unless both the current activity value and the session data are available.
     */
    private fun trackActivityStatus(status: DCActivityStatus, isRestored: Boolean,
                                    device: HrSensor?) {
        if(activitySubject.J1()) {
            activitySubject.getValue()?.get()?.let { activity ->
                sessionMetaData?.let { session ->
                    val item = SportItemFactory.fromSportId(activity.sportId)

                    var newState = processing.get()

                    // once started, the state stays set until release
                    if (status == DCActivityStatus.STARTED) {
                        newState = true
                    }

                    if (!processing.getAndSet(newState) && newState) {
                        analyticsInteractor.onProfileUpdated(AnalyticsEvents.sessionStarted(
                            item, session, isRestored, device
                        ))
                    }
                }
            }
        }
    }

    fun initialize(activity: SimpleActivity,
                   isRestored: Boolean,
                   device: HrSensor?) {
        crashReporter.log("Initialize ActivityProcessorStateKeeper with activity(${activity.id})")
        logger.info("initialize with activity {}", activity.id)
        currentActivity = activity
        activitySubject.onNext(PrimitiveWrapper(activity))
        // Status is tracked before coaching data is added; if session data is not set yet, no
        // analytics event is sent here, though the status is still emitted.
        updateStatus(activity.status, isRestored, device)
        insertCoachingData()
    }

    fun updateSessionMetaData(data: SessionData) {
        logger.info("initialize with session meta data {}", data)
        sessionMetaData = data
        insertCoachingData()
    }

    /**
     * Does nothing when no activity is set. The lock serializes processors and the optional save,
     * and any exception from either becomes an UNEXPECTED error on the errors stream instead of
     * reaching the caller.
     */
    fun mutateState(synchronous: Boolean, processor: Consumer<SimpleActivity>) {
        try {
            if (currentActivity == null) {
                return
            }

            synchronized(this) {
                processor.accept(currentActivity)
                if (synchronous) {
                    // save a copy of the mutated activity and wait for the store
                    currentActivity?.let {
                        store.query(ActivityCopier.copyShallow(it)).h()
                    }
                }
            }
        } catch (e: Exception) {
            emitError(ActivityProcessorError(
                e,
                ActivityProcessorError.ErrorType.UNEXPECTED,
                "MUTATE STATE"
            ))
        }
    }

    fun emitError(error: ActivityProcessorError?) {
        // Passing null pushes an empty wrapper, which replaces the last error that the subject
        // replays to new subscribers.
        errorsSubject.onNext(PrimitiveWrapper(error))
    }

    fun observeCoachingFeedback(): Flowable<Boolean> {
        // LATEST backpressure keeps only the newest value for a slow consumer, and hide stops
        // callers from casting back to the subject.
        return coachingFeedbackSubject.toFlowable(LATEST).hide().compose(RxUtils.filterNotNull())
    }

    fun observeErrors(): Flowable<ActivityProcessorError> {
        return errorsSubject.toFlowable(LATEST).hide().compose(RxUtils.filterNotNull())
    }

    fun observeStatus(): Flowable<DCActivityStatus> {
        return statusSubject.toFlowable(LATEST).hide().compose(RxUtils.filterNotNull())
    }

    fun release() {
        crashReporter.log("Release ActivityProcessorStateKeeper")
        currentActivity = null
        sessionMetaData = null
        activitySubject.onNext(PrimitiveWrapper.empty())
        coachingFeedbackSubject.onNext(PrimitiveWrapper.empty())
        statusSubject.onNext(PrimitiveWrapper.empty())
        errorsSubject.onNext(PrimitiveWrapper.empty())
        // Resetting the flag lets the next STARTED after a new initialize send sessionStarted
        // again.
        processing.set(false)
    }

    fun updateStatus(status: DCActivityStatus, isRestored: Boolean, device: HrSensor?) {
        trackActivityStatus(status, isRestored, device)
        statusSubject.onNext(PrimitiveWrapper(status))
    }

    fun observeState(): Single<DCActivity> {
        return activitySubject.toFlowable(LATEST).hide()
            .compose(RxUtils.filterNotNull())
            .g0().j(DCActivity::class.java)
    }

    /**
     * True from the first tracked STARTED status until release.
     */
    val isProcessing: Boolean
        get() = processing.get()
}
