/*
 * Nests the three dual-value view holders so they can be passed around as one object.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

data class DualValueFragmentViews(
    val numberPickerViews: DualValueNumberPickerViews,
    val radioButtonViews: DualValueRadioButtonViews,
    val checkBoxViews: DualValueCheckBoxViews
)
