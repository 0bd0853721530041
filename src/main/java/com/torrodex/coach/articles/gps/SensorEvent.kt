/*
 * GPS readiness states, from setup prompts and signal loss to graded quality.
 */
package com.torrodex.coach.articles.gps

enum class SensorEvent {
    CHECK_SETTINGS,
    CHECK_PERMISSION,
    LOCATIONS_LOST,
    SEARCHING,
    VALUES_POOR,
    VALUES_AVERAGE,
    VALUES_OK,
    NOT_REQUIRED
}
