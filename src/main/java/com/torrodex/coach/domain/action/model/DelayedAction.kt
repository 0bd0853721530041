package com.torrodex.coach.domain.action.model

/**
 * Object containing an action type and its arguments
 * @param type the action type enum value
 * @param args Optional, object containing arguments of the action type
 */
data class DelayedAction @JvmOverloads constructor(val type: DelayedActionType, val args: Any? = null)
