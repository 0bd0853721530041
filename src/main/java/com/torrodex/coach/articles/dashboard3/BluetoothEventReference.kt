/*
 * Function object that forwards each heart-rate sensor event to the delegate's
 * handleBluetoothEvent, so that method can be passed where a (HrSensorEvent) -> Unit is expected.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.presentation.dashboard.main.events.DashboardEventsPresentationDelegate
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent

private class BluetoothEventReference(
    private val receiver: DashboardEventsPresentationDelegate
) : (HrSensorEvent) -> Unit {
    override fun invoke(p1: HrSensorEvent) = receiver.handleBluetoothEvent(p1)
}
