package com.torrodex.coach.presentation.extensions

/**
 * An object that represents an event, but contains no relevant data.
 */
object Signal
