/*
 * Carries duration and start date as strings, compared by value.
 */
package com.torrodex.coach.presentation.model.curve

data class TimeDetailWrapper(val duration: String,
                             val startDate: String)
