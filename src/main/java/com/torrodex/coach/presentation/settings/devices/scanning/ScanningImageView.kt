/*
 * Pulses the image's alpha between full and SCAN_ALPHA with an endless, reversing ObjectAnimator.
 * Each start cancels the previous animation, and detaching from the window stops it.
 */
package com.torrodex.coach.presentation.settings.devices.scanning

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import java.util.concurrent.TimeUnit

/**
 * The sensor picture of the scanning screen: it pulses, one step each period, while a scan runs.
 */
class ScanningImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    fun scanAnimate(period: Long, unit: TimeUnit) {
        clearScanAnimation()
        // Example: scanAnimate(1, SECONDS) fades alpha from 1 to 0.4 over 1000 ms, then back over
        // the next 1000 ms, without end.
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, SCAN_ALPHA).apply {
            duration = unit.toMillis(period)
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun clearScanAnimation() {
        animator?.cancel()
        animator = null
        // Cancelling leaves alpha wherever the fade stopped, so it is set back to opaque.
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        clearScanAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SCAN_ALPHA = 0.4f
    }
}
