/*
 * Returns a new default ValuePickerState.Success on each create call.
 */
package com.torrodex.coach.articles.state3

import com.torrodex.coach.articles.valuepicker.ValuePickerState

object EmptyStateFactory {

    fun create(): ValuePickerState = ValuePickerState.Success()
}
