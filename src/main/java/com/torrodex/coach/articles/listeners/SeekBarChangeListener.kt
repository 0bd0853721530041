/*
 * Implements SeekBar.OnSeekBarChangeListener with three lambdas. Each defaults to an empty
 * function, so a caller overrides only the events it needs, and no callback ever has to check for
 * null.
 */
package com.torrodex.coach.articles.listeners

import android.widget.SeekBar

class SeekBarChangeListener(
    private val onStartTrackingTouch: (SeekBar) -> Unit = {},
    private val onStopTrackingTouch: (SeekBar) -> Unit = {},
    private val onProgressChanged: (SeekBar, Int, Boolean) -> Unit = { _, _, _ -> }
) : SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Shorthand for callers that need only the progress value. Touch start and stop are
         * ignored, and progress is forwarded whether the user or code changed it.
         */
        fun create(callback: (Int) -> Unit): SeekBar.OnSeekBarChangeListener {
            return SeekBarChangeListener(onProgressChanged = { _, progress, _ -> callback.invoke(progress) })
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        this.onProgressChanged.invoke(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        this.onStartTrackingTouch.invoke(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        this.onStopTrackingTouch.invoke(seekBar)
    }

}
