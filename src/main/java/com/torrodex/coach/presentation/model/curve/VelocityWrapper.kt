package com.torrodex.coach.presentation.model.curve

/**
 * Holds speed and pace as strings, with data-class value equality.
 */
data class VelocityWrapper(val speed: String,
                           val pace: String)
