package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.presentation.overlay.PictureSharePresenter

import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.articles.values.ValuesViewState
import java.io.File

/**
 * Setters only post values; the view receives them through the observers bound in attachView.
 * Camera, refresh and error go through singleEventOf holders, separate from the liveData state.
 */
class PictureSharePresenter2 : BaseViewPresenter<PictureShareView, PictureSharePresenter>() {
    private val backgroundImageState = liveData<BackgroundImageState>()
    private val step = liveData<PictureShareStep>()
    private val flags = liveData<Pair<Boolean, Boolean>>()
    private val actionsMenuVisible = liveData<Boolean>()

    private val refreshTrigger = singleEventOf<Unit>()
    private val cameraFile = singleEventOf<File>()
    private val valuesState = liveData<ValuesViewState>()
    private val bottomBarError = singleEventOf<ErrorParams>()

    /**
     * super runs first so base setup is done before any observer is bound; each holder gets one
     * observer owned by the view.
     */
    override fun attachView(view: PictureShareView) {
        super.attachView(view)
        backgroundImageState.observe(view, view::setBackgroundImageState)
        step.observe(view, view::showStep)
        flags.observe(view) { (widthLocked, heightLocked) -> view.setFlags(widthLocked, heightLocked) }
        actionsMenuVisible.observe(view, view::switchActionsMenu)
        cameraFile.observe(view, view::showCamera)
        // The Unit payload carries nothing; each refresh request becomes an onNextClicked call.
        refreshTrigger.observe(view) { view.onNextClicked() }
        valuesState.observe(view, view::setValuesViewState)
        bottomBarError.observe(view, view::showBottomBarError)
    }

    fun setBackgroundImageState(state: BackgroundImageState) {
        backgroundImageState.postValue(state)
    }

    /**
     * Pair order is width first, height second; attachView destructures it in that order.
     */
    fun setFlags(widthLocked: Boolean, heightLocked: Boolean) {
        flags.postValue(widthLocked to heightLocked)
    }

    fun showBottomBarError(error:ErrorParams){
        bottomBarError.postValue(error)
    }

    fun setValuesState(state: ValuesViewState) {
        valuesState.postValue(state)
    }

    fun showCamera(file: File) {
        cameraFile.postValue(file)
    }

    fun requestRefresh() {
        refreshTrigger.postValue(Unit)
    }

    fun showStep(pictureShareStep: PictureShareStep) {
        step.postValue(pictureShareStep)
    }

    fun switchActionsMenu(menuVisible: Boolean) {
        actionsMenuVisible.postValue(menuVisible)
    }
}
