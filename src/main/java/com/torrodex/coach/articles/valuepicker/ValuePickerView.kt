/*
 * The screen contract that shows a value with its bounds, or an error message.
 */
package com.torrodex.coach.articles.valuepicker

import com.torrodex.coach.articles.mvp.ScreenView

interface ValuePickerView : ScreenView {
    fun showValue(value: Float, lowBound: Int, highBound: Int)
    fun showError(message: String)
}
