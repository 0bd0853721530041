/*
 * Function object that forwards each GPS sensor event to the delegate's handleGpsEvent, so that
 * method can be passed where a (GpsSensorEvent) -> Unit is expected.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.presentation.dashboard.main.events.DashboardEventsPresentationDelegate
import com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent

private class GpsEventReference(
    private val receiver: DashboardEventsPresentationDelegate
) : (GpsSensorEvent) -> Unit {
    override fun invoke(p1: GpsSensorEvent) = receiver.handleGpsEvent(p1)
}
