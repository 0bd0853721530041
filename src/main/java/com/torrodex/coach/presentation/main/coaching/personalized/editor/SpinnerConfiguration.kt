/*
 * Pairs a spinner's value adapter with a default value and exposes where that default sits in the
 * adapter.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor

import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter

data class SpinnerConfiguration(
        val defaultValue: Int,
        val adapter: ValueAdapter) {
    /**
     * Worked out again on each read, so it follows the adapter's current mapping of values to
     * positions.
     */
    val defaultPosition: Int get() =  adapter.getValuePosition(defaultValue)
}
