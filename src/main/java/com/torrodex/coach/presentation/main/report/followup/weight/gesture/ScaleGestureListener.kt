/*
 * Each pinch yields at most one callback: the first scale event whose factor differs from 1 sets a
 * flag that blocks later events until onScaleEnd clears it.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.gesture

import android.view.ScaleGestureDetector

/**
 * Intercept pinch gesture and report a single scale up or scale down per gesture.
 */
class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    private var inScale = false

    var onScaleUp : (() -> Unit)? = null
        set

    var onScaleDown : (() -> Unit)? = null
        set



    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor

        // A factor of exactly 1 leaves the flag unset, so a later event decides; 1.05 would call
        // onScaleUp, 0.95 onScaleDown.
        if (!inScale && scaleFactor != 1f) {

            inScale = true

            if (scaleFactor > 1) {
                onScaleUp?.invoke()

            } else if (scaleFactor < 1){
                onScaleDown?.invoke()
            }
        }

        return true
    }



    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
      inScale = false
    }
}
