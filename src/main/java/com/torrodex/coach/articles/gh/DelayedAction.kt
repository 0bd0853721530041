/*
 * Pairs a DelayedActionType with an optional argument, which is null when omitted.
 */
package com.torrodex.coach.articles.gh

data class DelayedAction(val type: DelayedActionType, val args: Any? = null)
