/*
 * Sits between callers and the text-to-speech engine and decides when each message is spoken.
 * Calls made before the engine has loaded are parked in a single slot and replayed once it reports
 * initialized or its language is set. Queued messages are spoken one at a time on the single
 * scheduler: adding to an idle engine schedules a speak, and each end of an utterance schedules
 * the next one. Instant messages interrupt current speech and bypass the queue. lastSpokenEntry
 * records the entry being spoken so callers can read its priority.
 */
package com.torrodex.coach.device.tts

import android.speech.tts.TextToSpeech
import com.torrodex.coach.device.tts.Tts.TtsStatus
import com.torrodex.coach.device.tts.TtsQueue.Entry
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackCategory
import com.torrodex.coach.domain.extensions.applyLogger
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.scheduleDelayed
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.TtsApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import toothpick.InjectConstructor

@InjectConstructor
internal class TtsController(
    private val tts: Tts,
    private val schedulers: SchedulersWrapper,
    private val crashReporter: CrashReportGatewayApi
) : TtsApi {

    companion object {

        /**
         * Delay before speaking after an add to an idle engine; rapid adds keep restarting this
         * wait.
         */
        private const val SIMULTANEOUS_MESSAGES_GAP_MS = 100L
        /**
         * Pause after an utterance ends before the next queued message is spoken.
         */
        private const val AFTER_MESSAGE_SAID_GAP_MS = 250L
        private val log by lazyLogger("TtsController")
    }

    @InjectConstructor
    internal class Provider(it: TtsController) : DIProvider<TtsController>(it)

    /**
     * Only one deferred call is kept; a later call made before loading replaces the earlier one.
     */
    private var delayedSpeakAction: (() -> Unit)? = null

    private val queue = TtsQueue()
    private val speakTask = CompositeDisposable()
    private val stopTask = CompositeDisposable()
    /**
     * Empty when nothing from this controller is being spoken; set just before each speak and
     * cleared when speech ends.
     */
    private val lastSpokenEntry =
        BehaviorSubject.createDefault<PrimitiveWrapper<Entry>>(PrimitiveWrapper.empty())

    init {
        tts.listenTtsInitialization()
            .subscribe({
                when (it) {
                    TtsStatus.INITIALIZED -> {
                        log.debug("toggling delayed on init")
                        // Replays the call that arrived before the engine was ready.
                        toggleDelayed()
                    }
                    TtsStatus.UNINITIALIZED -> log.trace("tts uninitialized")
                    TtsStatus.STOPPED, TtsStatus.ERROR -> crashReporter.log(message = "TTS initialization error, status $it")
                }
            },
                {
                    crashReporter.log(
                        message = "TTS initialization error",
                        e = it
                    )
                })

        // distinctUntilChanged plus the false filter reacts once per change from speaking to
        // silent, not to repeated false values.
        tts.utteranceProgress
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .filter { !it }
            .observeOn(schedulers.single)
            .subscribe({
                lastSpokenEntry.onNext(PrimitiveWrapper.empty())
                scheduleNextSpeak(AFTER_MESSAGE_SAID_GAP_MS)
            }, {
                crashReporter.log(
                    "TTS utterance progress listener error",
                    it
                )
            })
    }

    /**
     * Drops queued messages, cancels pending speak and stop timers and forgets any deferred call,
     * but does not halt speech already in progress.
     */
    override fun initialize() {
        queue.popAll()

        speakTask.clear()
        stopTask.clear()

        delayedSpeakAction = null

        lastSpokenEntry.onNext(PrimitiveWrapper.empty())
    }

    override fun speakInstantly(message: String, category: VocalFeedbackCategory) {
        if (!tts.isTtsLoaded()) {
            log.warn("speakInstantly delayed: message={}, prior: {}", message, category)
            log.error("TTS - speakInstantly : can't speak sentence as TTS manager is not initialized")
            delayedSpeakAction = { speakInstantly(message, category) }
            return
        }
        // Interrupts current speech first, so the instant message replaces it instead of waiting.
        stopCurrentTts()
        speakInstantly(message, category, DateTime.now().millis)
    }

    override fun addToQueue(message: String, category: VocalFeedbackCategory) {
        if (!tts.isTtsLoaded()) {
            log.warn("addToQueue delayed: message={}, prior: {}", message, category)
            log.error("TTS - addQueue : can't speak sentence as TTS manager is not initialized")
            delayedSpeakAction = { addToQueue(message, category) }
            return
        }

        log.debug("add message(prior: {}): {},\nttsInProgress:{}", category, message, ttsInProgress())

        queue.add(category, message)
        // When speech is in progress nothing is scheduled here; the utterance-end handler picks
        // the message up. Example: three adds 30 ms apart on an idle engine each reset the timer,
        // so one speak runs 100 ms after the third add, speaking the first entry, and the others
        // follow 250 ms after each utterance ends.
        if (!ttsInProgress()) {
            scheduleNextSpeak(SIMULTANEOUS_MESSAGES_GAP_MS, category)
        }
    }

    override fun stop() = tts.stop()

    override fun scheduleStop() {

        // Stops only after progress has stayed unchanged for 500 ms and that value is false; an
        // error also stops. Each call adds one more subscription, all cancelled by initialize.
        stopTask += tts.utteranceProgress
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter { progress -> !progress }
                .take(1)
                .applyLogger(log, "[VIDEO END] wait for utterance progress FALSE -")
            .subscribeBy(
                onError = { stop() },
                onNext = { stop() }
            )
    }

    override fun changeLanguage(locale: Locale) {
        try {
            val result = tts.setLanguage(locale)

            when (result) {
                // Missing or unsupported language data restarts the engine; otherwise any deferred
                // call is replayed.
                TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED ->
                    tts.restartTts()
                else -> toggleDelayed()
            }
        } catch (e: Exception) {
            crashReporter.log(message = "can't set language ${locale.language}", e = e)

            // as fallback restore to english
            if (locale != Locale.ENGLISH) {
                changeLanguage(Locale.ENGLISH)
            }
        }
    }

    override fun ttsInProgress(): Boolean {
        // A null progress value counts as not speaking.
        return tts.utteranceProgress.value == true
    }

    override fun getVocalFeedbackPriorityInProgress(): Int? {
        // Null when idle or when the last entry has been cleared.
        return lastSpokenEntry.value?.value?.category?.priority
    }

    override fun getQueueCategoryEntryCount(category: VocalFeedbackCategory): Int {
        return queue.getCategoryEvents(category).size
    }

    override fun clearCategory(category: VocalFeedbackCategory) {
        queue.clearCategory(category)
    }

    override fun clearQueue() {
        queue.popAll()
    }

    override fun getQueueSize() = queue.size

    override fun stopCurrentTts() = tts.speak(null)

    /**
     * The slot is cleared after running, so each deferred call runs at most once.
     */
    private fun toggleDelayed() {
        delayedSpeakAction?.invoke()
        delayedSpeakAction = null
    }

    private fun scheduleNextSpeak(
        gap: Long,
        next: VocalFeedbackCategory? = null
    ) {
        // Cancels any pending speak so only one is scheduled at a time, and the latest gap wins.
        speakTask.clear()
        speakTask += schedulers
            .single
            .scheduleDelayed(gap, TimeUnit.MILLISECONDS) { speakFromQueue() }
    }

    private fun speakInstantly(message: String, category: VocalFeedbackCategory, timestamp: Long) {
        val entry = Entry(category, message, timestamp)

        log.debug("speakInstantly " + entry.message)

        lastSpokenEntry.onNext(PrimitiveWrapper.of(entry))
        tts.speak(message)
    }

    private fun speakFromQueue() {
        // Size is taken before popping only for the log; an empty queue leaves the state untouched
        // and speaks nothing.
        val size = queue.size
        queue.popFirst()
            ?.let { size to it }
            ?.let {
                log.debug("speakFromQueue(1/${it.first}): " + it.second.message)

                lastSpokenEntry.onNext(PrimitiveWrapper.of(it.second))
                tts.speak(it.second.message)
            }
    }
}
