package com.torrodex.coach.articles.privacy

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class PrivacySettingsViewModel : BaseViewPresenter<PrivacySettingsView, PrivacySettingsPresenter>() {

    /*UI OUT EVENTS*/
    /**
     * Emitted when settings have been changed.
     */
    private val settingsEvents = singleEventOf<PermissionDefaults>()

    /**
     * Emits the settings changed event
     */
    fun emitSettingsChanged() {
        // The event carries no data; PermissionDefaults serves only as a marker value.
        settingsEvents.postValue(PermissionDefaults)
    }


    /*VIEW LIFECYCLE*/
    override fun attachView(view: PrivacySettingsView) {
        super.attachView(view)

        // Delivery follows the attached view's lifecycle, and each attach registers its own
        // callback.
        settingsEvents.onCurrentLifecycle(view) { _: PermissionDefaults ->
                view.onSettingsChanged()
        }
    }
}
