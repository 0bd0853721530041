/*
 * Drives a debug screen for one file type (GPX or BLE): it lists that type's stored files, toggles
 * tracking and can clear the storage. On creation it hides the remove button, then subscribes to
 * the tracking status and the folder contents. Each result is moved to the main scheduler and
 * pushed into the view model, which forwards it to the view. Going back and opening the reader use
 * debugRouter, while emailing a file uses the global router.
 */
package com.torrodex.coach.presentation.debug.folder

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type.BLE
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type.GPX
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi.Type.LOG
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DebugLoggingInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.navigator.arguments.EmailLogFileArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.DeveloperDebugScreenPages
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import ru.terrakok.cicerone.Router

class DebugFolderPresenter @Inject constructor(
    private val type: FileSystemGatewayApi.Type,
    private val viewModel: DebugFolderViewModel,
    private val debugLoggingInteractor: DebugLoggingInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible: Boolean
        get() = false

    override val hasImpactOnAppearance: Boolean = true

    init {
        // Runs during construction, so the handler is bound before onPresenterCreated starts any
        // stream that reports errors through it.
        errorHandler.init(viewModel, log)
    }

    private val debugRouter: Router get() = getRouter(DeveloperDebugScreenPages)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Stays hidden until the first folder emission, and observeFiles shows it again only when
        // that emission is non-empty.
        viewModel.showRemoveButton(false)
        observeStatus()
        observeFiles()
    }

    override fun back() = debugRouter.exit()

    /**
     * Uses the global router rather than debugRouter, and passes the whole descriptor with fixed
     * subject and message text.
     */
    fun onFileSelected(file: DCFileDescriptor) = globalRouter.navigateTo(GlobalRouterPages.EmailDebugFile(
        EmailLogFileArguments(
            descriptor = file,
            subject = "DecatCoach V2 Android - GPX",
            message = "Please find session gpx in attached file ${file.name}"
        )
    ))

    fun onFileOpened(file: DCFileDescriptor) {
        // The reader receives only the file name and this presenter's type, not the descriptor.
        debugRouter.navigateTo(DeveloperDebugScreenPages.Reader(file.name, type))
    }

    /**
     * LOG is rejected by throwing IllegalArgumentException on the caller's thread before anything
     * subscribes. Completion is ignored, and only errors reach errorHandler.
     */
    fun onActivation(enabled: Boolean) {
        val enableCompletable = when (type) {
            GPX -> debugLoggingInteractor.enableGpxTracking(enabled)
            BLE -> debugLoggingInteractor.enableBleHrTracking(enabled)
            LOG -> throw IllegalArgumentException("LOG type is not supported by this debug screen")
        }
        enableCompletable
            .observeOn(schedulers.main)
            .subscribeBy(onError = {
                errorHandler.handle(it, "enableGpxTracking($enabled)")
            })
    }

    /**
     * Leaves the screen via back() only after the completable completes, and on error the screen
     * stays open.
     */
    fun onClear() {
        debugLoggingInteractor.clearStorage(type)
            .observeOn(schedulers.main)
            .subscribe({ back() }, { errorHandler.handle(it, "clearStorage()") })
    }

    /**
     * Each emitted Boolean sets the activation switch. Failures go to errorHandler.unexpected
     * rather than handle, and the subscription is disposed when the presenter is destroyed.
     */
    private fun observeStatus() {
        val statusFlowable = when (type) {
            GPX -> debugLoggingInteractor.observeGpxTrackingStatus()
            BLE -> debugLoggingInteractor.observeBleHrTrackingStatus()
            LOG -> throw IllegalArgumentException("LOG type is not supported by this debug screen")
        }

        statusFlowable.observeOn(schedulers.main)
            .subscribe(viewModel::changeActivation, { errorHandler.unexpected(it, "observeTrackingStatus()") })
            .unsubscribeOnDestroy()
    }

    /**
     * GPX and BLE both observe the folder for this type, and LOG throws IllegalArgumentException
     * during onPresenterCreated.
     */
    private fun observeFiles() {
        val filesFlowable = when (type) {
            GPX -> debugLoggingInteractor.observeFolder(type)
            BLE -> debugLoggingInteractor.observeFolder(type)
            LOG -> throw IllegalArgumentException("LOG type is not supported by this debug screen")
        }
        // Sorts the emitted list in place by name, descending, so names a, c, b arrive as c, b, a.
        // Lists with zero or one element pass through unchanged.
        filesFlowable
            .map { it.apply { if (size > 1) sortByDescending { it.name } } }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.showFiles(it)
                // Visible only while at least one file exists, so emptying the folder hides the
                // button again.
                viewModel.showRemoveButton(it.isNotEmpty())
            },
                { errorHandler.handle(it, "observeFiles($type)") })
            .unsubscribeOnDestroy()
    }
}
