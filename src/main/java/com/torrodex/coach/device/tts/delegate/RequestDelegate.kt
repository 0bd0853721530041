package com.torrodex.coach.device.tts.delegate

import android.media.AudioManager

/**
 * Asks the system for audio focus while a vocal message is spoken. The same listener goes to the
 * request and to abandonFocus, so the release matches the request.
 */
internal interface RequestDelegate {

    /** Focus that lets other players keep going at a lower volume. */
    fun requestFocusNormal(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener): Int

    /** Short exclusive focus, asked for when the normal request fails. */
    fun requestFocusFallback(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener): Int

    fun abandonFocus(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener): Int
}
