/*
 * Feeds text to a speech engine through a category-ordered queue and tracks which entry is being
 * spoken. Queued messages play one at a time: each end of speech publishes an empty current entry
 * and schedules the next poll on the single scheduler, while a message added during silence is
 * scheduled directly. Calls made before the engine is ready are kept as one pending action, which
 * is replayed when the engine reports INITIALIZED or a language is set. Immediate messages skip
 * the queue and silence the engine first.
 */
package com.torrodex.coach.articles.tts

import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.LocaleSettings
import com.torrodex.coach.articles.i41.plusAssign
import com.torrodex.coach.articles.i41.subscribeBy
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.logLifecycle
import com.torrodex.coach.articles.support.scheduleBody
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class TtsController(
    private val tts: SpeechPlayer,
    private val schedulers: SchedulersWrapper,
    private val crashReporter: CrashReportGatewayApi
) : LocaleSettings {
    private val queue = CategoryQueue()
    /**
     * Holds only the latest call deferred while the engine was not ready; each new deferral
     * replaces the previous one.
     */
    private var pendingAction: (() -> Unit)? = null

    private val speakDisposables = CompositeDisposable()
    private val waitDisposables = CompositeDisposable()

    // entry currently spoken, empty when nothing is
    private val queueSubject: io.reactivex.subjects.BehaviorSubject<Maybe<CategoryQueue.Entry>> =
        io.reactivex.subjects.BehaviorSubject.createDefault(Maybe.empty())

    init {
        tts.observeStatus().e1(
            {
                when (it) {
                    TtsStatus.INITIALIZED -> {
                        logger.debug("toggling delayed on init")
                        runPendingAction()
                    }

                    TtsStatus.UNINITIALIZED -> {
                        logger.trace("tts uninitialized")
                    }

                    TtsStatus.STOPPED, TtsStatus.ERROR -> {
                        crashReporter.log("TTS initialization error, status $it")
                    }
                }
            }, {
                crashReporter.logError("TTS initialization error", it)
            }
        )

        tts.observeSpeaking().K()
            .d0 { it == false }
            .observeOn(schedulers.single)
            .e1({
                // When speech ends, the current entry is cleared and the next queued message is
                // polled 250 ms later.
                queueSubject.onNext(Maybe.empty())
                scheduleSpeak(250L)
            }, {
                crashReporter.logError("TTS utterance progress listener error", it)
            })
    }

    private fun scheduleSpeak(delay: Long, category: VocalFeedbackCategory? = null) {
        // Cancels any speak that is still waiting, so at most one poll is scheduled at a time and
        // a newer request restarts the delay.
        speakDisposables.clear()
        speakDisposables += schedulers.single.scheduleBody(delay, TimeUnit.MILLISECONDS) { speakNext() }
    }

    private fun speakNext() {
        // The size is read before poll, so the log count includes the entry being taken.
        val queueSize = queue.size()
        val entry = queue.poll() ?: return

        logger.debug("speakFromQueue(1/$queueSize): ${entry.message}")
        queueSubject.onNext(Maybe.of(entry))
        tts.speak(entry.message)
    }

    private fun speakNow(message: String, category: VocalFeedbackCategory, timestamp: Long) {
        val entry = CategoryQueue.Entry(category, message, timestamp)

        logger.debug("speakInstantly ${entry.message}")
        queueSubject.onNext(Maybe.of(entry))
        tts.speak(message)
    }

    private fun runPendingAction() {
        pendingAction?.invoke()
        pendingAction = null
    }

    fun stopEngine() {
        tts.stop()
    }

    fun silenceEngine() {
        tts.speak(null)
    }

    override fun reset() {
        // Together these steps leave no timer that could later speak or stop the engine after the
        // reset.
        queue.drain()
        speakDisposables.clear()
        waitDisposables.clear()
        pendingAction = null
        queueSubject.onNext(Maybe.empty())
    }

    override fun apply() {
        // Stops the engine once speech is reported finished, or on a stream error; it is kept in
        // waitDisposables so reset can cancel the wait.
        waitDisposables += tts.observeSpeaking()
            .C(500, TimeUnit.MILLISECONDS)
            .d0 { it == false }
            .q1(1)
            .logLifecycle(logger, "[VIDEO END] wait for utterance progress FALSE -")
            .subscribeBy(onError = { stopEngine() }, onNext = { stopEngine() })
    }

    override fun setLabel(message: String, category: VocalFeedbackCategory) {
        if (!tts.isReady()) {
            logger.warn("addToQueue delayed: message={}, prior: {}", message, category)
            logger.error("TTS - addQueue : can't speak sentence as TTS manager is not initialized")
            pendingAction = { setLabel(message, category) }
            return
        }

        logger.debug("add message(prior: {}): {},\nttsInProgress:{}", category, message, isLocaleSet)

        queue.add(category, message)

        // While the engine is speaking, the end-of-speech handler picks this message up; a poll is
        // scheduled here only during silence, after 100 ms.
        if (!isLocaleSet) {
            scheduleSpeak(100L, category)
        }
    }

    override fun clearCache() {
        queue.drain()
    }

    override val localeId: Int get() = queue.size()

    override val isLocaleSet: Boolean get() = tts.isSpeaking()

    override fun setUnit(category: VocalFeedbackCategory) {
        queue.clearCategory(category)
    }

    override fun setLocale(lang: Locale) {
        try {
            // After reinitialize, the deferred action is not run here; it waits for the
            // INITIALIZED status.
            when (tts.setLanguage(lang)) {
                -2, -1 -> {
                    tts.reinitialize()
                }

                else -> {
                    runPendingAction()
                }
            }
        } catch (e: Exception) {
            crashReporter.logError("can't set language ${lang.language}", e)
            // Falls back to English once; if English itself fails, takeIf yields null and the
            // recursion stops.
            lang.takeIf { it != Locale.ENGLISH }?.let { setLocale(Locale.ENGLISH) }
        }
    }

    override fun setAltLabel(message: String, category: VocalFeedbackCategory) {
        if (!tts.isReady()) {
            logger.warn("speakInstantly delayed: message={}, prior: {}", message, category)
            logger.error("TTS - speakInstantly : can't speak sentence as TTS manager is not initialized")
            pendingAction = { setAltLabel(message, category) }
            return
        }

        // The queue is left untouched, so queued messages resume through the end-of-speech handler
        // after this one.
        silenceEngine()
        speakNow(message, category, DateTime.now().millis)
    }

    override fun getUnits(category: VocalFeedbackCategory) = queue.getMessages(category).size

    /**
     * Returns the priority of the category being spoken now, or null when nothing is.
     */
    override fun getDefaultId() = queueSubject.getValue()?.orNull()?.category?.priority

    companion object {
        private val logger by lazyLogger("TtsController")
    }
}
