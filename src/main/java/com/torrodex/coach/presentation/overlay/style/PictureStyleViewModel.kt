/*
 * Holds the latest styles list and error flag in two sources that the presenter posts into. bind
 * then subscribes the view's showStyles and showError to them, scoped to the view's lifecycle.
 */
package com.torrodex.coach.presentation.overlay.style

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleItem
import com.torrodex.coach.presentation.common.base.BaseViewModel

class PictureStyleViewModel : BaseViewModel<PictureStyleView, PictureStylePresenter>() {

    // Private
    private val stylesSource = lastEventOf<List<PictureStyleItem>>()
    private val errorDisplaySource = lastEventOf<Boolean>()

    // Main
    fun showStyles(styleLists: List<PictureStyleItem>) = stylesSource.postValue(styleLists)

    fun showError(show: Boolean) = errorDisplaySource.postValue(show)

    // Lifecycle
    override fun bind(view: PictureStyleView) {
        super.bind(view)

        // The view must also be a LifecycleOwner, or this cast throws; the observation then
        // follows that owner's lifecycle.
        stylesSource.observe(view as LifecycleOwner, view::showStyles)
        errorDisplaySource.observe(view as LifecycleOwner, view::showError)
    }
}
