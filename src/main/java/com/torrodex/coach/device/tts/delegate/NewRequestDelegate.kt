/*
 * Each request builds a new AudioFocusRequest with navigation-guidance usage and speech content,
 * stores it, and hands it to the system. abandonFocus releases the stored request and clears it,
 * so a release with nothing stored does nothing. Both request methods return the system's result
 * code as it comes.
 */
package com.torrodex.coach.device.tts.delegate

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Android O and above: focus goes through AudioFocusRequest. The last request is kept, because
 * abandoning needs the request that gained the focus.
 */
@RequiresApi(Build.VERSION_CODES.O)
internal class NewRequestDelegate : RequestDelegate {

    /**
     * Holds one request only: a new request replaces it, and abandonFocus releases just the one
     * held.
     */
    private var lastRequest: AudioFocusRequest? = null

    override fun requestFocusNormal(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener) =
        request(audioManager, listener, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)

    override fun requestFocusFallback(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener) =
        request(audioManager, listener, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)

    override fun abandonFocus(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener): Int {
        // With nothing held, GRANTED is returned without calling the system, so a second abandon
        // in a row does nothing.
        val request = lastRequest ?: return AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        // Cleared before the system call, so a repeated abandon takes the early return.
        lastRequest = null
        return audioManager.abandonAudioFocusRequest(request)
    }

    private fun request(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener, gain: Int): Int {
        val request = AudioFocusRequest.Builder(gain)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(listener)
            .build()
        lastRequest = request
        return audioManager.requestAudioFocus(request)
    }
}
