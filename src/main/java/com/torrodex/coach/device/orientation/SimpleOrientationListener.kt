/*
 * Reduces raw device angles to four coarse orientations (0 upright portrait, 1 and 3 landscape, 2
 * upside-down portrait) and reports only real changes between them. Each angle is mapped to a
 * band, and angles between bands come out as ORIENTATION_UNKNOWN and are ignored. The last
 * accepted value is kept in previousOrientation, and subclasses get onSimpleOrientationChanged
 * only after a first value has been stored.
 */
package com.torrodex.coach.device.orientation

import android.content.Context
import android.view.OrientationEventListener

/**
 * Преобразует весь скрамбл, создаваемый аппаратом, в простые ориентации (0..3), с которыми
 * по-настоящему умеет работать приложение.
 */
abstract class SimpleOrientationListener(context: Context) : OrientationEventListener(context) {

    companion object {
        /**
         * Group the coarse values 0..3 produced below by axis.
         */
        val PORTRAITS = listOf(0, 2)
        val LANDSCAPES = listOf(1, 3)
    }

    /**
     * Starts at -1, the same value as ORIENTATION_UNKNOWN, so the first accepted orientation is
     * stored without a callback.
     */
    var previousOrientation = -1

    override fun onOrientationChanged(orientation: Int) {
        val knownOrientation = orientation.takeIf { it != ORIENTATION_UNKNOWN }

        // Bands are 60 degrees wide with 30-degree gaps between them, so 45 maps to
        // ORIENTATION_UNKNOWN and the previous value stays. A reading must move well past a
        // boundary before it counts as a change.
        val newOrientation = knownOrientation?.run {
            when (this) {
                in 330..360, in 0 until 30 -> 0 // правый portrait
                in 60 until 120 -> 1 // landscape
                in 150 until 210 -> 2 // перевернутый portrait
                in 240 until 300 -> 3 // landscape
                else -> ORIENTATION_UNKNOWN
            }
        }

        // Repeats and gap readings are dropped here; a null newOrientation, from an unknown sensor
        // reading, stays null.
        val preferredValue = if (newOrientation != null && previousOrientation == newOrientation
            || newOrientation != null && ORIENTATION_UNKNOWN == newOrientation
        ) {
            null
        } else {
            newOrientation
        }

        preferredValue?.let { value ->
            if (previousOrientation != ORIENTATION_UNKNOWN) {
                // For example, after a stored 0, a reading of 90 calls this with (0, 1) and then
                // stores 1.
                onSimpleOrientationChanged(previousOrientation, value)
            }

            previousOrientation = value
        }
    }

    abstract fun onSimpleOrientationChanged(previousOrientation: Int, currentOrientation: Int)

}
