/*
 * Forwards each call to the stream-based AudioManager methods on STREAM_MUSIC and returns the
 * system's result code unchanged. No state is kept, since the release needs only the listener.
 */
package com.torrodex.coach.device.tts.delegate

import android.media.AudioManager

/**
 * Below Android O: focus is asked for on the music stream with the listener itself.
 */
@Suppress("DEPRECATION")
internal class OldRequestDelegate : RequestDelegate {

    override fun requestFocusNormal(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener) =
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)

    override fun requestFocusFallback(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener) =
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)

    override fun abandonFocus(audioManager: AudioManager, listener: AudioManager.OnAudioFocusChangeListener) =
        audioManager.abandonAudioFocus(listener)
}
