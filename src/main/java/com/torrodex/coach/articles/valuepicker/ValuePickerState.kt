/*
 * The three states of the value picker view model: Idle, Success holding the value and its bounds,
 * and Error holding a message.
 */
package com.torrodex.coach.articles.valuepicker

import com.torrodex.coach.articles.viewmodel.ViewState

sealed class ValuePickerState : ViewState() {
    object Idle : ValuePickerState()
    /**
     * The default is a zero value with zero bounds.
     */
    data class Success(val currentValue: Triple<Float, Int, Int> = Triple(0f, 0, 0)) : ValuePickerState()
    data class Error(val message: String) : ValuePickerState()
}
