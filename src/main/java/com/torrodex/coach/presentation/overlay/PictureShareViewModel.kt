/*
 * Holds the toolbar state for the picture-share screen in six observable holders and relays it to
 * the bound view. Callers change state through the show, hide and change methods, which post a
 * value to the matching holder. bind subscribes the view to every holder, so each posted value
 * reaches the view method of the same name. The view passed to bind has to implement
 * LifecycleOwner, since it is the owner of each subscription.
 */
package com.torrodex.coach.presentation.overlay

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

class PictureShareViewModel : BaseViewModel<PictureShareView, PictureSharePresenter>() {

    // region toolbar State

    private val toolbarVisibilityState: LiveDataWrapper<Boolean> = lastEventOf()

    private val toolbarBackgroundState: LiveDataWrapper<BackgroundType> = lastEventOf()

    private val toolbarBackIconState: LiveDataWrapper<BackIconType> = lastEventOf()

    private val toolbarTextColorState: LiveDataWrapper<TextColorType> = lastEventOf()

    private val toolbarTextState: LiveDataWrapper<String> = lastEventOf()

    private val toolbarMenuState: LiveDataWrapper<Set<AppMenuItem>> = lastEventOf()

    // endregion

    // region Toolbar updates

    fun showToolbar() {
        toolbarVisibilityState.postValue(true)
    }

    fun hideToolbar() {
        toolbarVisibilityState.postValue(false)
    }

    fun changeToolbarBackground(backgroundType: BackgroundType) {
        toolbarBackgroundState.postValue(backgroundType)
    }

    fun changeToolbarBackIcon(icon: BackIconType) {
        toolbarBackIconState.postValue(icon)
    }

    fun changeToolbarTextColor(textColor: TextColorType) {
        toolbarTextColorState.postValue(textColor)
    }

    fun changeToolbarText(text: String) {
        toolbarTextState.postValue(text)
    }

    fun changeToolbarMenu(menu: Set<AppMenuItem>) {
        toolbarMenuState.postValue(menu)
    }

    // endregion

    // region Lifecycle

    override fun bind(view: PictureShareView) {
        super.bind(view)
        // Makes bind fail with a ClassCastException when the view is not a LifecycleOwner.
        view as LifecycleOwner

        // toolbar
        toolbarVisibilityState.observe(view as LifecycleOwner, view::changeToolbarVisibility)
        // Each holder has exactly one view callback, so a new state field needs its own observe
        // line here or its values never reach the view.
        toolbarBackgroundState.observe(view as LifecycleOwner, view::changeToolbarBackground)
        toolbarBackIconState.observe(view as LifecycleOwner, view::changeToolbarBackIcon)
        toolbarTextColorState.observe(view as LifecycleOwner, view::changeToolbarTextColor)
        toolbarTextState.observe(view as LifecycleOwner, view::changeToolbarText)
        toolbarMenuState.observe(view as LifecycleOwner, view::changeToolbarMenu)
    }

    // endregion
}
