package com.torrodex.coach.presentation.common.listener

import android.widget.SeekBar

/**
 * Hands every progress change of a seek bar to [onProgressChanged]; touches alone do nothing.
 */
class SupportSeekBarListener(private val onProgressChanged: (SeekBar) -> Unit) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgressChanged(seekBar)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

    companion object {
        /** A listener that gets the new progress only. */
        fun simple(onProgress: (Int) -> Unit) = SupportSeekBarListener { onProgress(it.progress) }
    }
}
