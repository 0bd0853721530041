package com.torrodex.coach.presentation.settings.help

import com.torrodex.coach.domain.entities.BuildConfiguration

/**
 * The help desk's settings: the build that tickets are sent from, set once at the start
 * (DCPresentationLibrary.init) and read when a ticket is opened.
 */
object DCZendesk {

    lateinit var config: BuildConfiguration
        private set

    fun setConfig(config: BuildConfiguration) {
        this.config = config
    }
}
