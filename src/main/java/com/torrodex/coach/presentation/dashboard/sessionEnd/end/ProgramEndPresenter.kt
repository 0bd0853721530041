/*
 * Drives the program-end screen: on creation it reads the current training data and sends the
 * program title, coach and user name to the view model, and it routes next taps to the opinions
 * page. Sharing happens in two steps. A share tap, only when online, either asks for the share
 * dialog or opens the welcome page. Once an app is chosen, it requests a program-finish image file
 * and then navigates to the share page with that file. Progress shows during the request, and the
 * subscription ends when the presenter is destroyed.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.ShareInteractor
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.share.ShareDataGenerator
import com.torrodex.coach.presentation.common.share.model.ChosenAppInfo
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.navigator.arguments.ProgramEndShareArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages

import javax.inject.Inject

import org.joda.time.LocalDate

class ProgramEndPresenter @Inject constructor(
    private val viewModel: ProgramEndViewModel,
    private val metaProvider: DashboardMetaInteractor,
    private val navigationDelegate: DashboardNavigationDelegate,
    private val shareInteractor: ShareInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val shareDataGenerator: ShareDataGenerator,
    private val schedulers: SchedulersWrapper,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance: Boolean = true
    override val isToolbarVisible = false

    init {
        // Wires the error handler to this view model and log, then hands it with the chroma
        // controller to onlineActionDelegate, which onPresenterDestroy stops again.
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // If the training data, its program or its coach is missing, the method returns and no
        // text is shown.
        val program = metaProvider.generalData.trainingData?.program
            ?: return
        val coach = metaProvider.generalData.trainingData?.coach
            ?: return
        viewModel.showText(DataBundle(program.programTitle, coach, metaProvider.generalData.username))
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
    }

    override fun back() {
        // do nothing
    }

    fun onNextClicked() {
        navigationDelegate.openOpinions()
    }

    fun onShareClicked() {
        // Both branches wait on onlyWhenOnline. Only authorized users reach the share dialog, and
        // all others are sent to the welcome page.
        if (globalUserStateDelegate.currentState.isAuthorizedUser) {
            onlineActionDelegate.onlyWhenOnline {
                viewModel.showShareDialog()
            }
        } else {
            onlineActionDelegate.onlyWhenOnline {
                openWelcome()
            }
        }
    }

    fun onShareApplicationChosen(chosenApplication: ChosenAppInfo) {
        val programName = metaProvider.generalData.trainingData?.program?.programTitle ?: ""
        // Missing training data or brand falls back to the RUNNING brand's sport id for the image.
        val sportId = metaProvider.generalData.trainingData?.brand?.sportId ?: DCBrand.RUNNING.sportId
        // Apps with the package name com.twitter.android get the Twitter-specific message, and
        // every other app gets the general one.
        val description = when (chosenApplication.activityPackageName) {
            "com.twitter.android" -> shareDataGenerator.getShareEndProgramMessageTwitter(programName)
            else -> shareDataGenerator.getShareEndProgramMessage(programName)
        }
        // Progress turns on before the request and turns off in both the success and the error
        // callback.
        viewModel.showProgress(true)
        // The image is built from the user name, today's date in the common format, the program
        // title and the sport id. Results are observed on the main scheduler before the code
        // touches the view model.
        shareInteractor
            .getProgramFinishImageFile(
                metaProvider.generalData.username,
                LocalDate.now().toString(RDates.commonDateFormat),
                programName,
                sportId
            )
            .observeOn(schedulers.main)
            .subscribe(
                { file ->
                    viewModel.showProgress(false)
                    // Passes the file, the message and the chosen app's package and activity
                    // names, so the share page can target that app.
                    globalRouter.navigateTo(
                        GlobalRouterPages.ShareProgramEnd(
                            ProgramEndShareArguments(
                                file,
                                description,
                                chosenApplication.activityPackageName,
                                chosenApplication.activityName
                            )
                        )
                    )
                }, {
                    viewModel.showProgress(false)
                    // Errors go to the shared handler under the shareProgramFinish key and are
                    // also logged with their details.
                    errorHandler.handle(it, "shareProgramFinish")
                    log.error("share program finish crash failure details: ", it)
                }
            )
            .let(::unsubscribeOnDestroy)
    }

}
