/*
 * Holds two flags for a screen: whether it is loading and whether it failed.
 */
package com.torrodex.coach.presentation.common.view.state

data class State(
        val loading: Boolean,
        val error: Boolean
)
