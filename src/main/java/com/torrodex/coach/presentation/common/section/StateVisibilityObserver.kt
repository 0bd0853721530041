/*
 * Keeps PlaceholderView's groups in step with its state value. After every assignment, 0, 1 or 2
 * shows exactly one of progress, empty and error, and any other value hides all three.
 */
package com.torrodex.coach.presentation.common.section

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StateVisibilityObserver(
    defaultValue: Int,
    private val view: PlaceholderView
) : ObservableProperty<Int>(defaultValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        view.binding.apply {
            placeholderProgress.visibility = if (newValue == 0) View.VISIBLE else View.GONE
            placeholderEmpty.visibility    = if (newValue == 1) View.VISIBLE else View.GONE
            placeholderError.visibility    = if (newValue == 2) View.VISIBLE else View.GONE
        }
    }
}
