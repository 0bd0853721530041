/*
 * Wraps an Android TextToSpeech engine. Construction creates a throwaway engine only to list the
 * installed engines, picks a preferred engine, builds the real one, and shuts the throwaway down.
 * The init callback sets the ready flag, speech rate, progress listener and language, then
 * publishes a TtsStatus on initSubject. Utterance callbacks push the speaking state to
 * utteranceProgress and take or release audio focus and the speakerphone. speak flushes the queue
 * and plays text at a volume taken from vocalSettings. reinitialize swaps in a new engine, which
 * is not ready until its own init callback succeeds.
 */
package com.torrodex.coach.articles.tts

import com.torrodex.coach.device.tts.AudioFocusRequester

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.contract.ConnectionState
import com.torrodex.coach.articles.interactors.LanguageSettings
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.BackpressureStrategy
import com.torrodex.coach.articles.support.lazyLogger
import java.util.Locale

class TextToSpeechPlayer(private val context: Context,
                         private val audioFocusRequester: AudioFocusRequester,
                         private val appLanguageInteractor: LanguageSettings,
                         private val vocalSettings: ConnectionState) : SpeechPlayer {

    companion object {
        private val logger by lazyLogger("Tts")
    }

    /**
     * Set false whenever an engine is created and true only by a successful onInit, so isReady
     * lags a new engine until its callback arrives.
     */
    private var ready: Boolean = false
    /**
     * Keeps the latest status for late subscribers; reinitialize does not reset it to
     * UNINITIALIZED.
     */
    private val initSubject: BehaviorSubject<TtsStatus> = BehaviorSubject.createDefault(
            TtsStatus.UNINITIALIZED)
    /**
     * The real engine uses this listener, so its init result goes through onInit and acts on
     * whatever tts currently holds.
     */
    private val onInitListener = TextToSpeech.OnInitListener { status -> onInit(status) }

    /**
     * Starts false; onStart sets it true, and onDone, onError or onStop set it false.
     */
    private val utteranceProgress: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // Temporary engine, used to look up the installed engines before the real one is created.
    private var tts: TextToSpeech = TextToSpeech(context, TextToSpeech.OnInitListener { })

    /**
     * onStart takes focus and turns the speakerphone on, and onDone and onError undo both.
     * onStop only clears the speaking flag.
     */
    private val progressListener = object : UtteranceProgressListener() {
        override fun onDone(utteranceId: String?) {
            utteranceProgress.onNext(false)
            logger.trace("Utterance $utteranceId Done!", utteranceId)
            audioFocusRequester.abandonFocus()
            audioManager.isSpeakerphoneOn = false
        }

        override fun onError(utteranceId: String?) {
            utteranceProgress.onNext(false)
            logger.trace("Utterance $utteranceId Error!", utteranceId)
            audioFocusRequester.abandonFocus()
            audioManager.isSpeakerphoneOn = false
        }

        override fun onStart(utteranceId: String?) {
            logger.trace("Utterance $utteranceId Start!")
            utteranceProgress.onNext(true)
            audioFocusRequester.gainFocus()
            audioManager.isSpeakerphoneOn = true
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            super.onStop(utteranceId, interrupted)
            utteranceProgress.onNext(false)
            logger.trace("Utterance $utteranceId Stop!")
        }
    }

    /**
     * A single bundle reused by every speak call; the stream is set once in init, and the volume
     * is rewritten on each speakText.
     */
    private val ttsParams = Bundle()

    /**
     * Runs after the fields above, so tts still holds the temporary engine while createEngine
     * queries it for installed engines. The temporary engine is shut down only once the real one
     * exists.
     */
    init {
        ttsParams.putString(TextToSpeech.Engine.KEY_PARAM_STREAM,
                AudioManager.STREAM_MUSIC.toString())
        ttsParams.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                "Acme utterance ID")
        val temporary = tts
        tts = createEngine()
        temporary.shutdown()
        // Covers the first engine. After reinitialize, the listener is attached only by a
        // successful onInit.
        tts.setOnUtteranceProgressListener(progressListener)
    }

    private fun createEngine(): TextToSpeech {
        ready = false
        // Null when neither preferred engine is installed, which falls back to the system default
        // engine.
        val engine: String? = selectEngine()
        return if (engine == null) {
            TextToSpeech(context, onInitListener)
        } else {
            TextToSpeech(context, onInitListener, engine)
        }
    }

    private fun selectEngine(): String? {
        // Checked in order, so the first package wins when both are installed.
        return when {
            isEngineInstalled("com.google.android.currentTts") -> "com.google.android.currentTts"
            isEngineInstalled("com.google.android.tts") -> "com.google.android.tts"
            else -> null
        }
    }

    /**
     * Divides the setting by 100, e.g. a status of 75 gives a volume of 0.75.
     */
    private fun getVolume() = vocalSettings.status.toFloat() / 100

    /**
     * Queries whichever engine tts holds at call time; a null engine list counts as not installed.
     */
    private fun isEngineInstalled(engine: String) = tts.engines?.any {
        engine == it.name
    } ?: false

    private fun speakText(text: String) {
        ttsParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, getVolume())
        ttsParams.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                "Acme utterance ID")
        // QUEUE_FLUSH drops anything queued or playing. Every utterance uses the same id, so the
        // callbacks cannot tell utterances apart.
        tts.speak(text,
                TextToSpeech.QUEUE_FLUSH,
                ttsParams,
                "Acme utterance ID".toString())
    }

    private fun onInit(status: Int) {
        logger.debug("OnInitListener received: {}", status)
        val ttsStatus: TtsStatus = when (status) {
            TextToSpeech.SUCCESS -> TtsStatus.INITIALIZED
            TextToSpeech.STOPPED -> TtsStatus.STOPPED
            else -> TtsStatus.ERROR
        }
        // Only success marks the engine ready and applies the rate, listener and language; STOPPED
        // and error statuses are only published.
        if (status == TextToSpeech.SUCCESS) {
            ready = true
            val language = appLanguageInteractor.language2
            // Russian plays at 1.3 and every other language at 1.0. With no else branch, a new
            // Language value must be added here before the code compiles.
            val rate = when (language) {
                Language.EN -> 1.0f
                Language.FR -> 1.0f
                Language.ES -> 1.0f
                Language.IT -> 1.0f
                Language.DE -> 1.0f
                Language.PT -> 1.0f
                Language.RU -> 1.3f
                Language.NL -> 1.0f
                Language.TR -> 1.0f
            }
            tts.setSpeechRate(rate)
            tts.setOnUtteranceProgressListener(progressListener)
            setLanguage(appLanguageInteractor.getLocale2())
        }
        // Published after the setup above, so an observer that sees INITIALIZED can speak straight
        // away.
        initSubject.onNext(ttsStatus)
    }

    override fun isSpeaking() = utteranceProgress.value ?: false

    override fun observeStatus() = initSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun setLanguage(lang: Locale) = tts.setLanguage(lang)

    override fun observeSpeaking() = utteranceProgress.toFlowable(BackpressureStrategy.LATEST)

    override fun speak(voice: String?) {
        // A null text stops the engine but, unlike stop(), leaves audio focus and the speakerphone
        // as they are.
        if (voice == null) {
            tts.stop()
        } else {
            speakText(voice)
        }
    }

    override fun isReady(): Boolean = ready

    override fun reinitialize() {
        // The old engine is shut down first, so selectEngine queries that shut-down instance;
        // ready stays false until the new engine's onInit.
        tts.shutdown()
        tts = createEngine()
    }

    override fun stop() {
        // Releases focus and turns off the speakerphone itself, because the onStop callback does
        // neither.
        tts.stop()
        audioFocusRequester.abandonFocus()
        audioManager.isSpeakerphoneOn = false
    }
}
