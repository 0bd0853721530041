/*
 * Stores enabled and checked flags for one filter chip, which refreshFilterChips receives keyed by
 * string.
 */
package com.torrodex.coach.presentation.main.favorites

data class FilterChipState(val enabled: Boolean, val checked: Boolean)
