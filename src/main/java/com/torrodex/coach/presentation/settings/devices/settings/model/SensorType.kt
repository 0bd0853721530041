/*
 * Five sensor kinds, which both item models carry as their type.
 */
package com.torrodex.coach.presentation.settings.devices.settings.model

enum class SensorType { HR_SENSOR, KALENJI_WATCH, ONCOACH, ONMOVE, SCALE_700 }
