/*
 * Drives a picture preview screen that shares or saves a session picture. Sharing runs in two
 * steps: sharePicture checks the blocking flag, the user's authorization and online state, then
 * asks the view model to show a share dialog; onShareApplicationChosen turns the interactor's
 * share data into navigation arguments for the chosen app. savePicture hands the interactor's
 * image to the export delegate. The actionsBlocked flag is set when sharePicture or savePicture
 * starts, and the save callback and the authorized share path clear it. Each subscription is tied
 * to presenter destruction.
 */
package com.torrodex.coach.presentation.overlay.preview

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.PermissionsProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.PicturePreviewInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.share.ShareDataGenerator
import com.torrodex.coach.presentation.common.share.model.ChosenAppInfo
import com.torrodex.coach.presentation.main.report.common.BitmapExportDelegate
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.navigator.arguments.SessionPictureShareArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages

import java.io.File

import javax.inject.Inject

class PicturePreviewPresenter @Inject constructor(
    val interactor: PicturePreviewInteractor,
    val viewModel: PicturePreviewViewModel,
    private val shareDataGenerator: ShareDataGenerator,
    val globalUserStateDelegate: GlobalUserStateDelegate,
    val onlineActionDelegate: OnlineActionDelegate,
    val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    context: Context,
    permissionsGateway: PermissionsProvider,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Built here rather than injected, because it needs context, chroma, permissions and
     * schedulers from this constructor.
     */
    val exportDelegate = BitmapExportDelegate(context, chromaController, permissionsGateway, schedulers)

    init {
        // Binds the error handler to the view model before any subscription can report an error.
        errorHandler.init(viewModel, log)
        // Must run before any onlyWhenOnline call, which relies on the error handler and chroma
        // controller.
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override val hasImpactOnAppearance = false

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        unsubscribeOnDestroy(interactor.init())
    }

    fun onShareApplicationChosen(chosenApplication: ChosenAppInfo) {
        analytics.triggerEvent(AnalyticsEventFactory.Overlay.share(chosenApplication.appLabel))
        val disposable = interactor.getShareData()
            .map { (name, activity, bitmap) ->
                shareDataGenerator.getSessionShareData(activity, name) to bitmap
            }
            .map { (data, bitmap) ->
                SessionPictureShareArguments(
                    File(Uri.parse(bitmap).path),
                    data.shareMessage,
                    chosenApplication.activityPackageName,
                    chosenApplication.activityName)
            }
            .observeOn(schedulers.main)
            .subscribe(
                { globalRouter.navigateTo(GlobalRouterPages.ShareSessionPicture(it)) },
                { errorHandler.handle(it, "onShareApplicationChosen") }
            )
        unsubscribeOnDestroy(disposable)
    }

    fun sharePicture() {
        checkBlockAnd {
            actionsBlocked = true
            val authorizedUser = globalUserStateDelegate.currentState.isAuthorizedUser
            if (authorizedUser) {
                onlineActionDelegate.onlyWhenOnline {
                    // Clears the flag right after posting the dialog signal.
                    viewModel.shareSession(); actionsBlocked = false
                }
            } else if (!authorizedUser) {
                // Unauthorized users are sent to the welcome page, also only when online.
                onlineActionDelegate.onlyWhenOnline { openWelcome() }
            }
        }
    }

    fun savePicture(contentResolver: ContentResolver) {
        checkBlockAnd {
            actionsBlocked = true
            unsubscribeOnDestroy(
                exportDelegate.exportImage(
                    BitmapExportDelegate.BitmapData.ReactiveBitmap(
                        interactor.getImageToShare().map { Uri.parse(it) },
                        interactor.getActivityName()),
                    contentResolver) {
                    // Download analytics fire only on SUCCESS, but the flag below is cleared for
                    // every status.
                    if (it == BitmapExportDelegate.BitmapExportStatus.SUCCESS) analytics.triggerEvent(AnalyticsEventFactory.Overlay.download())
                    actionsBlocked = false
                })
        }
    }
}
