/*
 * Shows a location-permission prompt screen and, when its main button is pressed, runs the
 * permission request and reports the result through the caller's callbacks. Every subscription
 * goes into one CompositeDisposable. That disposable is cleared when back is pressed, when the
 * permission request ends, or when the app details branch is taken, and clearing it also stops
 * listening to the prompt's actions.
 */
package com.torrodex.coach.articles.collapsing

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaAction
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.navigation.ChromaRouter
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.permissions.PermissionType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.presentation.model.pages.RouterPages
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

class LocationPermissionDelegate constructor(
    private val chromaController: ChromaController,
    private val chromaRouter: ChromaRouter,
    private val context: Context,
    private val permissionsInteractor: PermissionChecker,
    private val schedulers: SchedulersWrapper,
) {
    companion object {
        /**
         * The logger is created lazily and shared by every instance.
         */
        private val logger by lazyLogger("LocationPermissionDelegate")
    }

    /**
     * Clearing this disposes the prompt's action subscription, and the container can still be
     * reused by a later requestLocationAccess call.
     */
    private val disposables = CompositeDisposable()

    fun requestLocationAccess(
        source: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        logger.debug(source)
        // Only the main button starts the request. Any other button is ignored and the prompt
        // stays subscribed.
        disposables += showChromaPrompt { buttonKind ->
            when (buttonKind) {
                Chroma.ButtonKind.BUTTON_KIND_MAIN -> requestPermissions(
                    onGranted,
                    onDenied
                )

                else -> {
                }
            }
        }
    }

    private fun showChromaPrompt(onButtonClick: (Chroma.ButtonKind) -> Unit): Disposable {
        // The screen is opened first. Its actions, for the same Chroma key, are then delivered on
        // the main scheduler so the callbacks can touch the UI.
        chromaController.openChroma(chromaRouter, Chroma.ASK_GPS_PERM)
        return chromaController.observeActions(Chroma.ASK_GPS_PERM)
            .observeOn(schedulers.main)
            .subscribe {
                when (it) {
                    is ChromaAction.ButtonClicked -> onButtonClick(it.buttonKind)
                    // Back closes the prompt and disposes every held subscription, so neither
                    // onGranted nor onDenied runs.
                    ChromaAction.BackClicked -> {
                        chromaRouter.exit()
                        disposables.clear()
                    }
                    else -> {
                    }
                }
            }.also { disposables += it }
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions(onGranted: () -> Unit, onDenied: () -> Unit) {
        logger.debug("Permission.request()")
        // If isTypeGranted reports the location type as granted, both location permissions are
        // requested together and one combined result is handled. Otherwise the prompt closes,
        // onDenied runs and the app details page opens.
        if (permissionsInteractor.isTypeGranted(PermissionType.LOCATION)) {
            // doFinally clears the disposables once the request completes or fails, which also
            // ends the prompt's action subscription.
            permissionsInteractor.requestEachCombined(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                .observeOn(schedulers.main)
                .doFinally(disposables::clear)
                .subscribe({
                    // The prompt is exited before either callback runs. On error, only the log
                    // entry is written: no callback runs and the router is not exited.
                    chromaRouter.exit()
                    if (it.isGranted) onGranted()
                    else onDenied()
                }, { logger.error("failed to request permissions: ", it) })
        } else {
            chromaRouter.exit()
            // This branch has no Rx stream whose doFinally could clear the subscriptions, so it
            // clears them itself.
            disposables.clear()
            onDenied()
            context.startActivity(RouterPages.AppDetailsPage.createIntent())
        }
    }
}
