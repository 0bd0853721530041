/*
 * Declares the two exits after a manual session save: synced save or offline save.
 */
package com.torrodex.coach.articles.manualsession2

import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig

interface SessionSaveHandler {
    fun saveOffline(config: ManualSessionConfig)
    fun saveManual(config: ManualSessionConfig)
}
