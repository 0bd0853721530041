package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Reports whether tracking is active and lets callers start or stop it.
 */
interface ActivityTracker {
    fun observeActive(): i<Boolean>
    fun start()
    fun stop()
}
