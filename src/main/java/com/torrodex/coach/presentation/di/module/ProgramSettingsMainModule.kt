/*
 * Sets up the dependency scope for the program settings screen. The view model and its arguments
 * are handed in already built and bound as fixed instances. The notification manager, the
 * interactor and the text fetcher are built by Toothpick when something in the scope asks for
 * them.
 */
package com.torrodex.coach.presentation.di.module

import androidx.core.app.NotificationManagerCompat

import com.torrodex.coach.domain.interactors.ProgramSettingsInteractor
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ChromaProgramUpdateCongratsTextFetcher
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainViewModel
import toothpick.config.Module

class ProgramSettingsMainModule(
    viewModel: ProgramSettingsMainViewModel,
    arguments: ProgramSettingsArguments
) : Module() {
    init {
        bind(ProgramSettingsMainViewModel::class.java).toInstance(viewModel)
        bind(ProgramSettingsArguments::class.java).toInstance(arguments)
        // NotificationManagerCompat is not built directly: Toothpick creates
        // NotificationManagerCompatProvider and takes the value from it.
        bind(NotificationManagerCompat::class.java).toProvider(NotificationManagerCompatProvider::class.java)

        // A single ProgramSettingsInteractor is built and shared within this scope.
        bind(ProgramSettingsInteractor::class.java).singleton()

        // Every request for UsernameTextFetcher in this scope receives one shared
        // ChromaProgramUpdateCongratsTextFetcher.
        bind(UsernameTextFetcher::class.java).to(ChromaProgramUpdateCongratsTextFetcher::class.java).singleton()
    }
}
