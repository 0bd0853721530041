/*
 * Bundles the picker, radio button and switch view groups that the fragment uses.
 */
package com.torrodex.coach.articles.dualvalue

data class DualValueFragmentViews(
    val numberPickerViews: DualValueNumberPickerViews,
    val radioButtonViews: DualValueRadioButtonViews,
    val checkBoxViews: DualValueCheckBoxViews,
)
