/*
 * Presenter for a picture preview overlay that shares or saves a session picture. On creation it
 * starts the interactor's share setup. onShareApplicationChosen turns the interactor's share data
 * into ShareArgs and opens a camera share page, sharePicture exports the picture through a
 * BitmapExporter, and checkUserAndShare branches on login state. sharePicture and
 * checkUserAndShare both set the inherited actionsBlocked flag inside runUnlessBlocked before
 * starting their work. Failures either go to the error handler or are posted as a message with a
 * retry action through pictureShareStateProvider.
 */
package com.torrodex.coach.articles.picturepreview

import com.torrodex.coach.presentation.overlay.preview.PicturePreviewViewModel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.export2.BitmapExporter
import com.torrodex.coach.articles.feedback3.FeedbackRelay
import com.torrodex.coach.articles.shareapps.AppInfo
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.media.ShareActivityApi
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.messagebar.MessageFormat
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.sharing.SessionShareUrlBuilder
import com.torrodex.coach.articles.sharescreen.ShareArgs
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R
import java.io.File

class PicturePreviewSharePresenter(
    private val picturePreviewInteractor: ShareActivityApi,
    private val viewModel: PicturePreviewViewModel,
    private val shareDataGenerator: SessionShareUrlBuilder,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val pictureShareStateProvider: FeedbackRelay,
    private val onlineActionDelegate: DelayedRetryController,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    private val l10n: TextFormatter,
    private val chromaRouter: ChromaRouter,
    context: Context,
    permissions: PermissionChecker,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Starts false, is never changed in this class and is read only by isDispatchEnabled.
     */
    private var retainOnDestroy = false

    /**
     * Built once per presenter from constructor dependencies, so every sharePicture call reuses
     * the same exporter.
     */
    private val shareLauncher = BitmapExporter(
        context = context,
        chromaController = chromaController,
        permissionChecker = permissions,
        chromaRouter = chromaRouter,
        schedulers = schedulers)

    init {
        // The error handler is bound to the view model and logger before it is handed to
        // onlineActionDelegate on the next line.
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // The share setup subscription goes through addToDisposables together with the presenter's
        // other subscriptions.
        addToDisposables(
            picturePreviewInteractor.initShare()
        )
    }

    override fun isDispatchEnabled(): Boolean {
        return retainOnDestroy
    }

    fun onShareApplicationChosen(chosenApplication: AppInfo) {
        // The chosen app's label is sent to analytics before any share data is fetched, so the
        // event is recorded even when building the share later fails.
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.OverlayEvents.overlaySharing(chosenApplication.label))
        // The first map pairs the generated session share data with the third element of the share
        // data. The second map parses that element as a URI and uses its path as the share file,
        // and the chosen app's package and activity names select the share target.
        addToDisposables(
            picturePreviewInteractor.getShareData()
                .map { (shareToken, activity, bitmap) ->
                    shareDataGenerator.createSessionShareData(
                        activity = activity,
                        shareToken = shareToken) to bitmap
                }
                .map { (sessionShareData, shareUrl) ->
                    ShareArgs(
                        shareFile = File(Uri.parse(shareUrl).path),
                        shareText = sessionShareData.shareMessage,
                        packageName = chosenApplication.packageName,
                        activityName = chosenApplication.activityName)
                }
                .subscribeOn(schedulers.main)
                .subscribe(
                    {
                        // Reached only when fetching and both maps succeed.
                        navigator.navigateTo(RouterPages.CameraSharePage(it))
                    },
                    {
                        // Any error from fetching or mapping ends here, tagged with this method's
                        // name.
                        errorHandler.handle(it, "onShareApplicationChosen")
                    }
                )
        )
    }

    fun sharePicture(contentResolver: ContentResolver) {
        runUnlessBlocked {
            // The flag is set before the export starts and is cleared in the onResult callback
            // below.
            actionsBlocked.set(true)
            addToDisposables(
                shareLauncher.exportImageFromUri(
                    imageSource = BitmapExporter.ExportSource.ReactiveBitmapSource(
                        imageRoute = picturePreviewInteractor.observeShareUrl().map { Uri.parse(it) },
                        captionSource = picturePreviewInteractor.observeShareToken()),
                    contentResolver = contentResolver,
                    onFailure = {
                        pictureShareStateProvider.postError(
                            ErrorParams(
                                message = l10n.getText(R.string.Common_Alert_Strip_Storage_Write_disabled)
                                    .toString(),
                                format = MessageFormat.HTML,
                                action = { retry() }
                            )
                        )
                    },
                    onResult = {
                        if (it == BitmapExporter.ExportResult.SUCCESS) {
                            // Download analytics is recorded only for SUCCESS, while the next line
                            // clears actionsBlocked for every result.
                            analyticsInteractor.onProfileUpdated(AnalyticsEvents.OverlayEvents.overlayDownload())
                        }
                        actionsBlocked.set(false)
                    })
            )
        }
    }

    fun checkUserAndShare() {
        runUnlessBlocked {
            actionsBlocked.set(true)
            // A logged-in user gets the view model's close notification, and actionsBlocked is
            // cleared when the delayed action runs.
            when (globalUserStateDelegate.userState.isLoggedIn()) {
                true -> {
                    onlineActionDelegate.runDelayed(onAction = {
                        viewModel.notifyClosed()
                        actionsBlocked.set(false)
                    })
                }
                // A user who is not logged in is sent to the authentication welcome page by the
                // delayed action, and this branch does not clear actionsBlocked.
                false -> {
                    onlineActionDelegate.runDelayed(
                        onAction = {
                            navigateToAuthenticationWelcome()
                        }
                    )
                }
            }
        }
    }
}
