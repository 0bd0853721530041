package com.torrodex.coach.presentation

/**
 * Switches the Instabug reporting (screenshot and floating button) on with the hack mode, and off
 * without it.
 */
class InstabugManager {

    fun toggleInstabug(enabled: Boolean) = com.torrodex.coach.presentation.toggleInstabug(enabled)
}
