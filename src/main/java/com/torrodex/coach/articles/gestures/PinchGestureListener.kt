/*
 * Turns each pinch into at most one callback, zoom-in or zoom-out, chosen by the first scale step
 * that differs from 1. zoomTriggered is set in onScale and cleared in onScaleEnd, which stops
 * later steps from firing.
 */
package com.torrodex.coach.articles.gestures

import android.view.ScaleGestureDetector

class PinchGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var onZoomIn: (() -> Unit)? = null
    private var onZoomOut: (() -> Unit)? = null

    // Only one zoom callback fires per scale gesture; reset in onScaleEnd.
    private var zoomTriggered = false

    fun setOnZoomIn(onZoomIn: (() -> Unit)?) {
        this.onZoomIn = onZoomIn
    }

    fun setOnZoomOut(onZoomOut: (() -> Unit)?) {
        this.onZoomOut = onZoomOut
    }

    override fun onScaleBegin(detector: ScaleGestureDetector) = true

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!zoomTriggered) {
            val scaleFactor = detector.scaleFactor
            // A factor of exactly 1 leaves the flag unset. For example, steps of 1.0 then 0.9
            // still call onZoomOut.
            if (scaleFactor != 1f) {
                zoomTriggered = true

                if (scaleFactor > 1) {
                    onZoomIn?.invoke()
                } else if (scaleFactor < 1) {
                    onZoomOut?.invoke()
                }
            }
        }

        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        zoomTriggered = false
    }
}
