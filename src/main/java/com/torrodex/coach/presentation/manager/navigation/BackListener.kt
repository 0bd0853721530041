package com.torrodex.coach.presentation.manager.navigation

/**
 * Returning false leaves the back event unconsumed, for the caller to handle.
 */
interface BackListener {

    /**
     * Callback for getting back button event from the screen view.
     *
     * @return true if this listener has consumed the event, false otherwise.
     */
    fun onBackPressed(): Boolean
}
