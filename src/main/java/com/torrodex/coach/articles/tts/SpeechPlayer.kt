/*
 * Contract for a speech engine: speak or stop text, set the language, reinitialize, and observe
 * engine status and speaking state as streams.
 */
package com.torrodex.coach.articles.tts

import io.reactivex.Flowable
import java.util.Locale

interface SpeechPlayer {
    fun isSpeaking(): Boolean

    fun observeStatus(): Flowable<TtsStatus>

    fun setLanguage(lang: Locale): Int

    fun observeSpeaking(): Flowable<Boolean>

    fun speak(voice: String?)

    fun isReady(): Boolean

    fun reinitialize()

    fun stop()
}
