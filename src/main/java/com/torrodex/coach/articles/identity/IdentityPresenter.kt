/*
 * Holds the identity screen's state in six observable holders and forwards each one to the
 * matching IdentityView method. Callers push values through the set methods, which post into the
 * holders. The view receives those values only through the observers that attachView registers,
 * one per holder. The identity, message and validation-error holders come from singleEventOf,
 * while the button and progress flags use refreshableLiveData.
 */
package com.torrodex.coach.articles.identity

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.profile3.ProfileField
import com.torrodex.coach.articles.identity2.UserIdentity

class IdentityPresenter : BaseViewPresenter<IdentityView, UserIdentityPresenter>() {
    private val identity = singleEventOf<UserIdentity>()
    private val nextButtonEnabled = refreshableLiveData<Boolean>()
    private val progress = refreshableLiveData<Boolean>()
    private val infoMessage = singleEventOf<String>()
    private val errorMessage = singleEventOf<String>()
    /**
     * Each pair ties a ProfileField to its message, and the whole list is posted as one value.
     */
    private val validationErrors = singleEventOf<List<Pair<ProfileField,String>>>()

    override fun attachView(view: IdentityView) {
        // The base presenter's attach runs first, and only then are the six holders bound to the
        // view.
        super.attachView(view)
        identity.observeLogged(view, view::showInitialUserIdentity)
        nextButtonEnabled.observeLogged(view, view::enableNextButton)
        progress.observeLogged(view, view::showProgress)
        infoMessage.observeLogged(view, view::showInfoMessage)
        errorMessage.observeLogged(view, view::showErrorMessage)
        validationErrors.observeLogged(view, view::showValidationErrors)
    }

    /**
     * Every setter posts to exactly one holder and does nothing else.
     */
    fun setNextButtonEnabled(enabled: Boolean) = nextButtonEnabled.postValue(enabled)

    fun setErrorMessage(message: String) = errorMessage.postValue(message)

    fun setInfoMessage(message: String) = infoMessage.postValue(message)

    fun setIdentity(userIdentity: UserIdentity) = identity.postValue(userIdentity)

    fun setProgress(inProgress: Boolean) = progress.postValue(inProgress)

    fun setValidationErrors(errors: List<Pair<ProfileField, String>>) = validationErrors.postValue(errors)

}
