package com.torrodex.coach.domain.activity.processing.events.gps

/**
 * What the GPS source tells of itself during an activity: what to check, whether it searches or
 * lost its locations, how good the locations are, or that the sport needs no GPS.
 */
enum class GpsSensorEvent {
	CHECK_PERMISSION,
	CHECK_SETTINGS,
	SEARCHING,
	LOCATIONS_LOST,
	VALUES_POOR,
	VALUES_AVERAGE,
	VALUES_OK,
	NOT_REQUIRED
}
