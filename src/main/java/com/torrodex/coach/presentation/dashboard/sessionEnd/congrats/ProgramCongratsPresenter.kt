/*
 * Supplies the celebration screen's data and handles its actions. On creation it builds a
 * DataBundle from the dashboard's general data and hands it to the view model, which forwards it
 * to the fragment. Next opens the program end through the navigation delegate, and back presses
 * are ignored.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject
import org.joda.time.LocalDate

class ProgramCongratsPresenter @Inject constructor(
    private val metaProvider: DashboardMetaInteractor,
    private val viewModel: ProgramCongratsViewModel,
    private val navigationDelegate: DashboardNavigationDelegate,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance = true
    override val isToolbarVisible: Boolean = false

    /**
     * Routes errors through this screen's view model, using the log from the base presenter.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Nothing is posted when trainingData or its program is null, which leaves the card empty
        // and the confetti off. The date is today's date at creation, not a date read from the
        // training data.
        metaProvider.generalData.trainingData?.apply {
            program?.let {
                viewModel.showText(
                    DataBundle(
                        metaProvider.generalData.username,
                        LocalDate.now(),
                        it.programTitle,
                        brand.sportId
                    )
                )
            }
        }
    }

    fun onNextClicked() {
        navigationDelegate.openProgramEnd()
    }

    override fun back() {
        // no back _at all_
    }
}
