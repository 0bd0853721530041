package com.torrodex.coach.presentation.common.android.orientation

import android.content.pm.ActivityInfo

/**
 * Possible orientations on android devices.
 *
 * @property orientation the device orientation code.
 */
enum class ActivityOrientation(val orientation: Int) {

    /**
     * The device orientation is fixed to `portrait`.
     */
    PORTRAIT_ONLY(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),

    /**
     * The device orientation is fixed to `landscape`.
     */
    LANDSCAPE_ONLY(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE),

    /**
     * The device can switch between `portrait` and `landscape`.
     */
    BOTH(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
}
