/*
 * Holds the last profile state for the view: the presenter posts the user and the language name,
 * and bind forwards them to showSettingsValues with the view as lifecycle owner.
 */
package com.torrodex.coach.presentation.settings.user

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ProfileViewModel : BaseViewModel<ProfileView, ProfilePresenter>() {

    /**
     * The profile travels with its language name, so both reach the view together.
     */
    private val userSource = lastEventOf<Pair<DCUser, String>>()

    fun showSettingsValues(user: DCUser, langName: String) = userSource.postValue(user to langName)

    override fun bind(view: ProfileView) {
        super.bind(view)
        // The view must be a LifecycleOwner, or this cast throws.
        userSource.observe(view as LifecycleOwner) { (user, langName) -> view.showSettingsValues(user, langName) }
    }
}
