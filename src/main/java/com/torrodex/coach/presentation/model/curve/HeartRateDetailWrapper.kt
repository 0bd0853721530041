/*
 * Holds heart rate and percent as strings, plus an integer zone.
 */
package com.torrodex.coach.presentation.model.curve

data class HeartRateDetailWrapper(val heartRate: String,
                                  val percent: String,
                                  val zone: Int)
