package com.torrodex.coach.articles.sessionend

/**
 * This interface allows to reset and produce a [CoachingSessionEndData]
 *
 */
interface SessionEndControl {

    /**
     * This methods resets the session
     */
    fun resetSession()

    /**
     * This method ends the session and tells whether the user can continue or not
     *
     * @param canContinue if this parameter is true, the user can choose to continue
     */
    fun endSession(canContinue: Boolean)

}
