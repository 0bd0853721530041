/*
 * Holds the six text strings for an instructions screen: a heading, a description, and a hint and
 * label for each of two buttons.
 */
package com.torrodex.coach.presentation.settings.devices.instructions.model

data class InstructionsDisplayLabels(
    val instructionsHeadingLabel: String,
    val instructionsDescriptionLabel: String,
    val mainButtonHint: String,
    val mainButtonLabel: String,
    val altButtonHint: String,
    val altButtonLabel: String
)
