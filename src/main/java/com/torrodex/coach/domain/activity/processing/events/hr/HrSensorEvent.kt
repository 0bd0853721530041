/*
 * Heart-rate sensor states produced by HrEventsSource and MaxHrCheck.
 */
package com.torrodex.coach.domain.activity.processing.events.hr

enum class HrSensorEvent {
	CHECK_SETTINGS_BLUETOOTH,
	CHECK_SETTINGS_LOCATION,
	CHECK_PERMISSION,
	SENSOR_SEARCHING,
	TRY_RECONNECT,
	NO_VALUES,
	VALUE_OK,
	VALUE_OVER_MAX,
	DISABLED_BY_USER_SETTINGS
}
