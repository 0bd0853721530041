/*
 * Construction calls createEngine, which reads the installed engine names through a throwaway
 * TextToSpeech, picks the first preferred one and starts the real engine with onInitListener. When
 * onInit reports success, it marks the engine loaded, sets the speech rate, the progress listener
 * and the app language, then publishes the mapped status. The progress callbacks drive
 * utteranceProgress and ask AudioFocusRequester for focus or release it. restartTts runs the same
 * creation again.
 */
package com.torrodex.coach.device.tts

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.VocalSettingsSaver
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject

/**
 * The text-to-speech engine behind TtsController: loads the engine, reports its status, speaks one
 * message at a time at the saved volume and holds the audio focus while it speaks.
 */
internal class Tts @Inject constructor(
    private val context: Context,
    private val audioFocusRequester: AudioFocusRequester,
    private val appLanguageInteractor: AppLanguageInteractor,
    private val vocalSettingsSaver: VocalSettingsSaver
) {

    enum class TtsStatus {
        UNINITIALIZED,
        INITIALIZED,
        ERROR,
        STOPPED
    }

    companion object {

        /**
         * One id is shared by every utterance; the progress callbacks ignore it.
         */
        private const val UTTERANCE_ID = "Coach utterance ID"
        /**
         * Checked in list order: the first name that is installed wins, and if none is installed
         * the default engine is used.
         */
        private val PREFERRED_ENGINES = listOf("com.google.android.currentTts", "com.google.android.tts")
        private val log by lazyLogger("Tts")
    }

    /** True while an utterance is being spoken. */
    val utteranceProgress: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Replays its latest status to each new subscriber of listenTtsInitialization.
     */
    private val status: BehaviorSubject<TtsStatus> = BehaviorSubject.createDefault(TtsStatus.UNINITIALIZED)
    private var loaded = false
    private val onInitListener = TextToSpeech.OnInitListener { onInit(it) }
    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * The stream is set once here; speak overwrites the volume in this same bundle on each call.
     */
    private val params = Bundle().apply {
        putString(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC.toString())
    }

    /**
     * onStart asks for focus, and each end callback (done, error, stop) publishes false and
     * releases it.
     */
    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            utteranceProgress.onNext(true)
            audioFocusRequester.requestFocus()
        }

        override fun onDone(utteranceId: String?) {
            utteranceProgress.onNext(false)
            audioFocusRequester.abandonFocus()
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) {
            utteranceProgress.onNext(false)
            audioFocusRequester.abandonFocus()
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            utteranceProgress.onNext(false)
            audioFocusRequester.abandonFocus()
        }
    }

    /**
     * Declared after onInitListener and progressListener, because property initializers run in
     * order and createEngine and onInit use both.
     */
    private var engine: TextToSpeech = createEngine()

    fun listenTtsInitialization(): Observable<TtsStatus> = status

    fun isTtsLoaded() = loaded

    fun setLanguage(locale: Locale): Int = engine.setLanguage(locale)

    /** Null stops the current utterance. */
    fun speak(message: String?) {
        // Only the engine is stopped here; unlike stop(), this method does not publish false or
        // release focus itself.
        if (message == null) {
            engine.stop()
            return
        }
        // The saved volume is divided by 100, so a saved 80 gives 0.8f.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, vocalSettingsSaver.loadVolume() / 100f)
        // QUEUE_FLUSH drops whatever is queued or being spoken, so only the newest message plays.
        engine.speak(message, TextToSpeech.QUEUE_FLUSH, params, UTTERANCE_ID)
    }

    fun stop() {
        // Publishes false and releases focus directly, without waiting for a callback.
        engine.stop()
        utteranceProgress.onNext(false)
        audioFocusRequester.abandonFocus()
    }

    /** Shuts the engine down and loads a new one, which reapplies the app language once ready. */
    fun restartTts() {
        // The status subject is not reset, so it keeps its last value until the new engine's
        // onInit.
        engine.shutdown()
        engine = createEngine()
    }

    private fun createEngine(): TextToSpeech {
        // Keeps isTtsLoaded false until the new engine's onInit succeeds.
        loaded = false
        // This engine gets no listener and is shut down once its names are read; a null engine
        // list becomes empty.
        val installed = TextToSpeech(context, null).run {
            val names = engines?.map { it.name }.orEmpty()
            shutdown()
            names
        }
        val preferred = PREFERRED_ENGINES.firstOrNull { it in installed }
        return if (preferred == null) TextToSpeech(context, onInitListener)
        else TextToSpeech(context, onInitListener, preferred)
    }

    private fun onInit(result: Int) {
        log.debug("tts init: {}", result)
        if (result == TextToSpeech.SUCCESS) {
            loaded = true
            val locale = appLanguageInteractor.locale
            // Russian is read faster than the other languages.
            engine.setSpeechRate(if (locale.language == "ru") 1.3f else 1.0f)
            // The listener is attached only on success, so an engine that failed to start never
            // moves utteranceProgress or the focus.
            engine.setOnUtteranceProgressListener(progressListener)
            engine.setLanguage(locale)
        }
        // SUCCESS maps to INITIALIZED and STOPPED to STOPPED; any other code maps to ERROR.
        status.onNext(
            when (result) {
                TextToSpeech.SUCCESS -> TtsStatus.INITIALIZED
                TextToSpeech.STOPPED -> TtsStatus.STOPPED
                else -> TtsStatus.ERROR
            }
        )
    }
}
