package com.torrodex.coach.presentation.common.base

/**
 * The view side of a screen: its view model delivers the system messages to it.
 */
interface BaseView {
    fun showSystemMessage(message: String)
}
