package com.torrodex.coach.presentation.common.listener

import android.widget.SeekBar

/**
 * A seek bar listener made of the callbacks a screen needs; the others do nothing.
 */
class SupportSeekBarListener(
    private val onProgressChanged: ((SeekBar) -> Unit)? = null,
    private val onStartTracking: ((SeekBar) -> Unit)? = null,
    private val onStopTracking: ((SeekBar) -> Unit)? = null
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgressChanged?.invoke(seekBar)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        onStartTracking?.invoke(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onStopTracking?.invoke(seekBar)
    }

    companion object {
        /** Only the progress, on every change. */
        fun simple(onProgress: (Int) -> Unit) = SupportSeekBarListener(onProgressChanged = { onProgress(it.progress) })
    }
}
