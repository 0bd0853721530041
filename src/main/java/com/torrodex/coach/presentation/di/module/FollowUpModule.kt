/*
 * Builds the follow-up report scope around an existing FollowUpViewModel. The statistics and
 * history interactors and the history controller and loader are created on first request and then
 * shared. Every class in this scope that injects one of them therefore receives the same object
 * and the same state.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor
import com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor
import com.torrodex.coach.presentation.main.report.followup.FollowUpViewModel
import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpHistoryController
import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpHistoryLoader
import toothpick.config.Module

class FollowUpModule(viewModel: FollowUpViewModel) : Module() {

    init {
        bind(FollowUpViewModel::class.java).toInstance(viewModel)
        bind(FollowUpStatisticsInteractor::class.java).singleton()
        bind(FollowUpHistoryInteractor::class.java).singleton()
        bind(FollowUpHistoryController::class.java).singleton()
        bind(FollowUpHistoryLoader::class.java).singleton()
    }
}
