/*
 * Declares the screen callbacks that IdentityPresenter drives, one for each holder it observes in
 * attachView, each taking that holder's posted value.
 */
package com.torrodex.coach.articles.identity

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.profile3.ProfileField
import com.torrodex.coach.articles.identity2.UserIdentity

interface IdentityView : ScreenView {

    fun showInitialUserIdentity(identity: UserIdentity)

    fun enableNextButton(enabled: Boolean)

    fun showProgress(inProgress: Boolean)

    fun showInfoMessage(message: String)

    fun showErrorMessage(message: String)

    fun showValidationErrors(errors: List<Pair<ProfileField, String>>)
}
