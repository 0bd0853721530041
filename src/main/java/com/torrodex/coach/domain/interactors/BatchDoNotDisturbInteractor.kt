/*
 * Forwards a do-not-disturb on/off request straight to the batch manager, adding no logic of its
 * own.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.gateways.BatchManagerApi

import toothpick.InjectConstructor

@InjectConstructor
class BatchDoNotDisturbInteractor(private val batchManager: BatchManagerApi) {

    fun switchDoNotDisturbMode(enabled: Boolean) {
        batchManager.enableDoNotDisturbMode(enabled)
    }
}
