/*
 * Contract to start work and to start a millisecond timer.
 */
package com.torrodex.coach.articles.session6

interface SessionTimerControl {
    fun start()
    fun startTimer(millis: Long)
}
