/*
 * Requests and abandons audio focus for speech, choosing once, by platform version, between two
 * request delegates that receive the shared audio manager and listener. A focus request logs the
 * granted or other result, and on failure it makes the delegate's fallback request. The listener
 * and the audio manager are the same objects on every call, so an abandon matches the earlier
 * request.
 */
package com.torrodex.coach.device.tts

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.torrodex.coach.device.tts.delegate.NewRequestDelegate
import com.torrodex.coach.device.tts.delegate.OldRequestDelegate
import com.torrodex.coach.device.tts.delegate.RequestDelegate
import com.torrodex.coach.domain.extensions.lazyLogger
import javax.inject.Inject

internal class AudioFocusRequester @Inject constructor(
        private val context: Context) {

    companion object {

        private val log by lazyLogger("AudioFocusRequester")
    }

    /**
     * Focus changes are ignored; the listener is passed only so that request and abandon calls
     * refer to the same one.
     */
    private val audioListener = AudioManager.OnAudioFocusChangeListener {}

    /**
     * Looked up lazily on first request or abandon, not at construction.
     */
    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Fixed for the life of this object: Android O and later get NewRequestDelegate, older
     * versions get OldRequestDelegate.
     */
    private val requestDelegate: RequestDelegate =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                NewRequestDelegate()
            else
                OldRequestDelegate()

    fun requestFocus() {
        when (val result = requestFocusNormal()) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> log.trace("gain focus granted")
            // Only an explicit failure triggers the fallback; any other result is logged without a
            // retry.
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                requestFocusFallback()
                log.trace("gain focus fail")
            }
            else -> log.trace("gain focus else: $result")
        }
    }

    fun abandonFocus() {
        requestDelegate.abandonFocus(audioManager, audioListener)
    }

    private fun requestFocusNormal(): Int {
        return requestDelegate.requestFocusNormal(audioManager, audioListener)
    }

    private fun requestFocusFallback() =
            requestDelegate.requestFocusFallback(audioManager, audioListener)
}
