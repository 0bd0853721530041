/*
 * Keeps whether the scale banner was closed: closeScaleBanner sets it and isScaleBannerClosed
 * reads it.
 */
package com.torrodex.coach.domain.boundaries


interface ScaleBannerSaver {
    fun isScaleBannerClosed(): Boolean
    fun closeScaleBanner()
}
