/*
 * Holds the picture share screen's display state between the presenter and its view. The presenter
 * calls the setters, each of which writes one holder. bind then links every holder to the matching
 * view method. The view therefore learns of state changes only through these holders, not through
 * direct calls from the presenter.
 */
package com.torrodex.coach.presentation.overlay.main

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.overlay.widget.values.ValuesViewState
import java.io.File

/**
 * Setters only post values; the view receives them through the observers bound in bind.
 * Camera, gallery, exit confirmation and error go through singleEventOf holders, separate from the
 * lastEventOf state.
 */
class PictureShareMainViewModel : BaseViewModel<PictureShareMainView, PictureShareMainPresenter>() {
    private val backgroundImageState = lastEventOf<BackgroundImageState>()
    private val step = lastEventOf<PictureShareStep>()
    /**
     * Both flags travel as one value, so the view always gets enabled and visible from the same
     * setNextButtonState call.
     */
    private val nextButtonState = lastEventOf<Pair<Boolean, Boolean>>()
    private val actionsMenuVisible = lastEventOf<Boolean>()
    private val valuesState = lastEventOf<ValuesViewState>()

    /**
     * The Unit payload carries no data; posting it is itself the signal to open the gallery, and
     * the same holds for exitConfirmation.
     */
    private val galleryTrigger = singleEventOf<Unit>()
    private val cameraFile = singleEventOf<File>()
    private val exitConfirmation = singleEventOf<Unit>()
    private val bottomBarError = singleEventOf<String>()

    override fun bind(view: PictureShareMainView) {
        super.bind(view)
        // The cast throws ClassCastException when the view is not a LifecycleOwner, so bind needs
        // a view that is one. Every observer below is tied to this owner.
        val owner = view as LifecycleOwner
        backgroundImageState.observe(owner, view::setBackgroundImageState)
        step.observe(owner, view::showStep)
        // The lambda destructures the pair as enabled, visible, the order setNextButtonState
        // builds it in.
        nextButtonState.observe(owner) { (enabled, visible) -> view.setNextButtonState(enabled, visible) }
        actionsMenuVisible.observe(owner, view::switchActionsMenu)
        cameraFile.observe(owner, view::showCamera)
        galleryTrigger.observe(owner) { view.showGallery() }
        exitConfirmation.observe(owner) { view.showExitConfirmation() }
        valuesState.observe(owner, view::setValuesViewState)
        bottomBarError.observe(owner, view::showBottomBarError)
    }

    fun setBackgroundImageState(state: BackgroundImageState) {
        backgroundImageState.postValue(state)
    }

    /**
     * Pair order is enabled first, visible second; bind destructures it in that order.
     */
    fun setNextButtonState(enabled: Boolean, isVisible: Boolean) {
        nextButtonState.postValue(enabled to isVisible)
    }

    fun showBottomBarError(errorText: String) {
        bottomBarError.postValue(errorText)
    }

    fun setValuesState(state: ValuesViewState) {
        valuesState.postValue(state)
    }

    fun showCamera(file: File) {
        cameraFile.postValue(file)
    }

    fun showGallery() {
        galleryTrigger.postValue(Unit)
    }

    fun showExitConfirmation() {
        exitConfirmation.postValue(Unit)
    }

    fun showStep(pictureShareStep: PictureShareStep) {
        step.postValue(pictureShareStep)
    }

    fun switchActionsMenu(menuVisible: Boolean) {
        actionsMenuVisible.postValue(menuVisible)
    }
}
