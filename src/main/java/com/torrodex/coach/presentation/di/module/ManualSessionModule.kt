/*
 * Builds the manual session flow scope from a ManualSessionConfig and the flow view model. The
 * converter, validator, valid-state publisher, session publisher, keeper and interactor are each
 * created once per scope. Every class in the flow that injects them therefore works with the same
 * instances.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.manual_session.ManualSessionInteractor
import com.torrodex.coach.domain.manual_session.SportDataConverter
import com.torrodex.coach.domain.manual_session.entity.ManualSessionKeeper
import com.torrodex.coach.domain.manual_session.entity.ManualSessionPublisher
import com.torrodex.coach.domain.manual_session.entity.ManualSessionValidStatePublisher
import com.torrodex.coach.domain.manual_session.entity.ManualSessionValidator
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.presentation.main.manualSession.common.delegate.MainManualSessionDelegate
import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowViewModel
import toothpick.config.Module

class ManualSessionModule(
        config: ManualSessionConfig,
        viewModel: ManualSessionFlowViewModel) : Module() {

    init {
        bind(ManualSessionConfig::class.java).toInstance(config)
        bind(ManualSessionFlowViewModel::class.java).toInstance(viewModel)
        // This binding has no singleton(), unlike the entries below, so this module does not make
        // the scope reuse one instance of it.
        bind(MainManualSessionDelegate::class.java)

        bind(SportDataConverter::class.java).singleton()
        bind(ManualSessionValidator::class.java).singleton()
        bind(ManualSessionValidStatePublisher::class.java).singleton()
        bind(ManualSessionPublisher::class.java).singleton()
        bind(ManualSessionKeeper::class.java).singleton()
        bind(ManualSessionInteractor::class.java).singleton()
    }
}
