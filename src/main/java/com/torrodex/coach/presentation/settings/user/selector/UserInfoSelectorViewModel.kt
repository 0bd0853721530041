/*
 * Carries a selector's value together with its min and max as one Triple, and sends error messages
 * through a source of their own. bind forwards both to the view, with the view as lifecycle owner,
 * so an error never replaces the value shown.
 */
package com.torrodex.coach.presentation.settings.user.selector

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class UserInfoSelectorViewModel : BaseViewModel<UserInfoSelectorView, UserInfoSelectorPresenter>() {

    private val currentValueSource = lastEventOf<Triple<Float, Int, Int>>()
    private val errorSource = singleEventOf<String>()

    fun showCurrentValue(current: Float, min: Int, max: Int) = currentValueSource.postValue(Triple(current, min, max))

    fun showError(message: String) = errorSource.postValue(message)

    override fun bind(view: UserInfoSelectorView) {
        super.bind(view)
        // A view that is not a LifecycleOwner fails this cast.
        val owner = view as LifecycleOwner
        currentValueSource.observe(owner) { (current, min, max) -> view.showCurrentValue(current, min, max) }
        errorSource.observe(owner, view::showError)
    }
}
