/*
 * Requests and releases audio focus for speech. It picks the API 26+ or the legacy focus
 * controller once, at construction. gainFocus first asks for ducking focus and falls back to a
 * transient request when that fails. abandonFocus releases focus through the same controller and
 * listener.
 */
package com.torrodex.coach.articles.tts

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.torrodex.coach.articles.audiofocus.AudioFocusController
import com.torrodex.coach.articles.audiofocus.LegacyAudioFocus
import com.torrodex.coach.articles.audiofocus.OreoAudioFocus
import com.torrodex.coach.articles.support.lazyLogger

class AudioFocusRequester(private val context: Context) {

    companion object {
        private val logger by lazyLogger("AudioFocusRequester")
    }

    /**
     * This one listener instance is passed to every request and to abandonFocus.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        // Focus changes are ignored.
    }

    /**
     * Looked up on the first focus call, not at construction.
     */
    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private val focusRequester: AudioFocusController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                OreoAudioFocus()
            else
                LegacyAudioFocus()

    private fun requestFocus() =
            focusRequester.requestTransientFocus(audioManager, focusChangeListener)

    private fun tryRequestFocus() =
            focusRequester.requestDuckFocus(audioManager, focusChangeListener)

    fun abandonFocus() =
            focusRequester.abandonFocus(audioManager, focusChangeListener)

    fun gainFocus() {
        // Only an explicit FAILED triggers the transient request, and that request's own result is
        // not used; any other status is just logged.
        val status = tryRequestFocus()
        when (status) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> logger.trace("gain focus granted")
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                requestFocus()
                logger.trace("gain focus fail")
            }
            else -> logger.trace("gain focus else: $status")
        }

    }
}
