/*
 * Pairs the ordered tutorial steps with a flag that says whether to show the bottom label.
 */
package com.torrodex.coach.presentation.settings.devices.text.model

data class TextTutorialDisplayParams(val steps: List<StepResources>, val showBottomLabel: Boolean)
