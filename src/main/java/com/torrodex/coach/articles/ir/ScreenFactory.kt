/*
 * Each function calls a constructor, so every call returns a fresh, uncached instance.
 */
package com.torrodex.coach.articles.ir

import com.torrodex.coach.articles.dashboard.RotationController
import com.torrodex.coach.articles.alerts.LandscapeButtonVisibility
import com.torrodex.coach.articles.coaching8.CoachingStatusBus

object ScreenFactory {

    /**
     * A new bus on every call, so callers needing shared state must keep the instance they get.
     */
    fun createPlanner() = CoachingStatusBus()

    fun createTracker() = RotationController()

    fun createReporter() = LandscapeButtonVisibility()

}
