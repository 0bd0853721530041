/*
 * Loads one list of SDK information, picked by the injected mode, and passes it to the view model
 * for display. The mode chooses both the screen title and which interactor call runs when the
 * presenter is created. The result is moved to the main scheduler before it reaches the view
 * model, and errors go to the shared error handler. The subscription is handed to
 * unsubscribeOnDestroy.
 */
package com.torrodex.coach.presentation.debug.sdks

import androidx.annotation.StringRes

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DebugSdkInfoInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import toothpick.InjectConstructor

@InjectConstructor
class DebugSdkInfoPresenter(
    private val mode: SdkInformationMode,
    private val viewModel: DebugSdkInfoViewModel,
    private val debugSdkInfoInteractor: DebugSdkInfoInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    @get:StringRes
    override val title: Int = when (mode) {
        SdkInformationMode.PUSH_TOKEN -> R.string.Developer_Options_Push_title
        SdkInformationMode.CONSENT_STATUS -> R.string.Developer_Options_Privacy_title
    }

    override val hasImpactOnAppearance = true

    init {
        // Runs during construction, so the handler is bound to the view model before
        // onPresenterCreated starts the request.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        when (mode) {
            SdkInformationMode.PUSH_TOKEN -> getPushTokenInfo()
            SdkInformationMode.CONSENT_STATUS -> getConsentStatusInfo()
        }.observeOn(schedulers.main)
            .subscribe({
                viewModel.showInformation(it)
            }, {
                // The mode's enum name ends up in the message, e.g. "Failed to get SDK
                // information(CONSENT_STATUS)".
                errorHandler.handle(it, "Failed to get SDK information($mode)")
            }).unsubscribeOnDestroy()
    }

    private fun getPushTokenInfo() = debugSdkInfoInteractor.getPushTokenInfo()

    private fun getConsentStatusInfo() = debugSdkInfoInteractor.getConsentStatusInfo()
}
