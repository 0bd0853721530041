/*
 * Maps each lock mode to an ActivityInfo screen-orientation constant. The landscape mode uses the
 * sensor variant, which allows either landscape direction.
 */
package com.torrodex.coach.articles.orientation3

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

enum class OrientationLock(val orientation: Int) {
    PORTRAIT_ONLY(SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE_ONLY(SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
}
