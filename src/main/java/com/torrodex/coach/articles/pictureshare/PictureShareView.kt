/*
 * Contract a presenter drives for the picture-sharing screen. It pushes background image state,
 * values state, errors, camera launches with a target file, lock flags, menu visibility and the
 * current step, and the view also exposes onNextClicked.
 */
package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.articles.values.ValuesViewState
import com.torrodex.coach.presentation.overlay.main.PictureShareStep
import java.io.File

interface PictureShareView : ScreenView {
    /* presenter -> view */
    fun setBackgroundImageState(state: BackgroundImageState)

    fun showBottomBarError(error: ErrorParams)

    fun showCamera(file: File)
    fun setFlags(widthLocked: Boolean, heightLocked: Boolean)

    fun switchActionsMenu(menuVisible: Boolean)
    fun showStep(step: PictureShareStep)

    fun setValuesViewState(valuesViewState: ValuesViewState)

    fun onNextClicked()

}
