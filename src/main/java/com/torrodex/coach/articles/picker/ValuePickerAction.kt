/*
 * Actions a value picker sends to its view model: initialise, set the title, and report the picked
 * value.
 */
package com.torrodex.coach.articles.picker

sealed class ValuePickerAction {
    object Init : ValuePickerAction()

    class Title(val titleResId: Int) : ValuePickerAction()
    class ValueChanged(val pickerIntegerValue: Int, val pickerDecimalValue: Int) : ValuePickerAction()
}
