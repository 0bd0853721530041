/*
 * Loads SDK status entries for the mode given at construction and passes them to SdkInfoViewModel;
 * it also applies user-storage toggles. onPresenterCreated picks one of three interactor Singles,
 * switches to the main scheduler and posts the list to the view model. Errors go to errorHandler,
 * which init attaches to the view model. Each subscription is tied to presenter destruction
 * through subscribeOnDestroy.
 */
package com.torrodex.coach.articles.developeroptions

import androidx.annotation.StringRes
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.consent2.SdkStatus
import com.torrodex.coach.articles.consent2.SdkStatus.ConsentStatus
import com.torrodex.coach.articles.consent2.SdkStatus.PushToken
import com.torrodex.coach.articles.consent2.SdkStatus.StorageStatus
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.interactors.HeartRateSettings
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Single
import com.torrodex.coach.articles.y00.StateManager
import com.geonaute.geonaute.R
import javax.inject.Inject

class SdkInfoPresenter @Inject constructor(
    private val mode: SdkInformationMode,
    private val viewModel: SdkInfoViewModel,
    private val debugSdkInfoInteractor: HeartRateSettings,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: StateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // This runs in init, so the handler is attached before onPresenterCreated subscribes and
        // can report its errors.
        errorHandler.attach(viewModel, screenScope)
    }

    override val isDispatchEnabled = true

    @StringRes
    override val titleResId = when (mode) {
        SdkInformationMode.PUSH_TOKEN -> R.string.Developer_Options_Push_title
        SdkInformationMode.CONSENT_STATUS -> R.string.Developer_Options_Privacy_title
        SdkInformationMode.USER_STORAGE -> R.string.Developer_Options_User_storage
    }

    private fun observeConsentStatus(): Single<List<ConsentStatus>> {
        return debugSdkInfoInteractor.getConsentStatus()
    }

    private fun observePushToken(): Single<List<PushToken>> {
        return debugSdkInfoInteractor.getPushTokens()
    }

    /**
     * Wraps the single flag as a one-item list; for example, true becomes [StorageStatus(title,
     * true)].
     */
    private fun observeUserStorage(): Single<List<StorageStatus>> {
        return debugSdkInfoInteractor.getUserStorageEnabled()
            .map {
                StorageStatus(
                    title = TextFormatterImpl.getText(R.string.Developer_Options_User_storage_title).toString(),
                    isEnabled = it
                )
            }
            .map { listOf(it) }
    }

    /**
     * The cast lets one subscription handle all three element types as SdkStatus. The error text
     * includes the mode for logging.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()

        (when (mode) {
            SdkInformationMode.CONSENT_STATUS -> observeConsentStatus()
            SdkInformationMode.PUSH_TOKEN -> observePushToken()
            SdkInformationMode.USER_STORAGE -> observeUserStorage()
        } as Single<List<SdkStatus>>)
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.setInformation(it) },
                { errorHandler.handle(it, "Failed to get SDK information($mode)") }
            )
            .subscribeOnDestroy()
    }

    /**
     * The success callback does nothing, and this method does not reload the displayed list.
     */
    fun enableUserStorage(enable: Boolean) {
        debugSdkInfoInteractor
            .setUserStorageEnabled(enable)
            .observeOn(schedulers.main)
            .subscribe(
                { },
                { errorHandler.handle(it, "Failed to ${if (enable) "enable" else "disable"} UserStorage") }
            )
            .subscribeOnDestroy()
    }
}
