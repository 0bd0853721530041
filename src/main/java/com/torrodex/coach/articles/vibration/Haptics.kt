/*
 * Gives session start and end a vibration cue. Begin plays one 100 ms pulse, and finish plays
 * three 100 ms pulses split by 50 ms pauses. Android O and later use the waveform API, and earlier
 * versions use the deprecated millisecond API.
 */
package com.torrodex.coach.articles.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.torrodex.coach.articles.contract.SessionRecorder

class Haptics(context: Context) : SessionRecorder {

    /**
     * Built on the first call to begin or finish, so the vibrator service is looked up then rather
     * than at construction.
     */
    private val delegate: SessionRecorder by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val legacyVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            LegacyVibrator(legacyVibrator)
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            ModernVibrator(vibrator)
        }
    }

    override fun begin() {
        delegate.begin()
    }

    override fun finish() {
        delegate.finish()
    }

    class ModernVibrator(private val vibrator: Vibrator) : SessionRecorder {
        override fun begin() {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }

        override fun finish() {
            // Yields 100,50,100,50,100,50, and amplitude 0 keeps each 50 ms slot silent. The -1
            // plays the waveform once.
            val timings = 3.repeat(longArrayOf(100, 50))
            val amplitudes = 3.repeat(intArrayOf(VibrationEffect.DEFAULT_AMPLITUDE, 0))
            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
        }
    }

    class LegacyVibrator(private val vibrator: Vibrator) : SessionRecorder {
        @Suppress("DEPRECATION")
        override fun begin() {
            vibrator.vibrate(100)
        }

        @Suppress("DEPRECATION")
        override fun finish() {
            // The legacy pattern starts with an off time, so the leading 0 starts the first pulse
            // at once.
            vibrator.vibrate(longArrayOf(0) + 3.repeat(longArrayOf(100, 50)), -1)
        }
    }

    companion object {
        /**
         * Joins this many copies of the array end to end by indexing modulo its size, so 0 gives
         * an empty array.
         */
        fun Int.repeat(array: LongArray) =
            LongArray(this * array.size) { index -> array[index % array.size] }

        fun Int.repeat(array: IntArray) =
            IntArray(this * array.size) { index -> array[index % array.size] }
    }
}
