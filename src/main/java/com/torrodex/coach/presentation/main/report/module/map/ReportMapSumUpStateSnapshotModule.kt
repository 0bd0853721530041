/*
 * Toothpick module that binds SumUpStateProvider to a fresh instance built from the given state
 * snapshot.
 */
package com.torrodex.coach.presentation.main.report.module.map

import com.torrodex.coach.presentation.main.report.SumUpStateProvider

class ReportMapSumUpStateSnapshotModule(snapshot: SumUpStateProvider.State) : toothpick.config.Module() {
    init {
        bind(SumUpStateProvider::class.java)
                .toInstance(SumUpStateProvider(
                        snapshot
                ))
    }
}
