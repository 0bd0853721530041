/*
 * Relays user updates from the presenter to the attached view. updateUser posts the user and
 * language-name pair, and attachView subscribes the view so that each pair posted to the relay
 * reaches showUser.
 */
package com.torrodex.coach.articles.profile

import com.torrodex.coach.presentation.settings.user.ProfilePresenter

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ProfileViewModel : BaseViewPresenter<ProfileView, ProfilePresenter>() {
    private val userRelay = createRelay<Pair<DCUser, String>>()

    override fun attachView(view: ProfileView) {
        super.attachView(view)
        userRelay.observeLogged(view) { view.showUser(it.first, it.second) }
    }

    fun updateUser(user: DCUser, langName: String) {
        userRelay.postValue(user to langName)
    }
}
