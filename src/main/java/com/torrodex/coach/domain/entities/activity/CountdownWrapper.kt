package com.torrodex.coach.domain.entities.activity

/**
 * One tick of the countdown: the value shown and the step it belongs to.
 */
data class CountdownWrapper(val currentValue: Long, val type: CountdownEventType)
