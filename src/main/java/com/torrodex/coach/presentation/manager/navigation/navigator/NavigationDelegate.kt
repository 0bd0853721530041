package com.torrodex.coach.presentation.manager.navigation.navigator

/**
 * Delegate interface for handling non-navigation actions from the navigator
 * (exit, show messages).
 */
interface NavigationDelegate {

    /**
     * Called when the navigator has no more back stack entries to go back to.
     */
    fun exit()

    /**
     * Called when the navigator wants to show a system message.
     *
     * @param message The message to be displayed
     */
    fun showSystemMessage(message: String)
}
