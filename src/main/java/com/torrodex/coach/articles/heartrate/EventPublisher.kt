/*
 * Logs each HrSensorEvent it is invoked with at info level through the HrEventsSource logger,
 * acting as a one-argument function object.
 */
package com.torrodex.coach.articles.heartrate

import com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource

import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent

internal object EventPublisher : Function1<HrSensorEvent, Unit> {
	override fun invoke(value: HrSensorEvent) {
		publish(value)
	}

	private fun publish(event: HrSensorEvent) = HrEventsSource.logger.info("publish {}", event)
}
