/*
 * Declares the calls a picture-share main screen accepts: switching steps, updating the values
 * widget, the next button and actions menu, showing errors and the background image, confirming
 * exit, and opening the camera or gallery.
 */
package com.torrodex.coach.presentation.overlay.main

import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.overlay.widget.values.ValuesViewState

import java.io.File

interface PictureShareMainView : BaseView {

    fun showStep(step: PictureShareStep)

    fun setValuesViewState(state: ValuesViewState)

    /**
     * Enabled state and visibility are set together, so each call must supply both.
     */
    fun setNextButtonState(enabled: Boolean, isVisible: Boolean)

    fun switchActionsMenu(isVisible: Boolean)

    fun showBottomBarError(errorText: String)

    fun setBackgroundImageState(state: BackgroundImageState)

    fun showExitConfirmation()

    /**
     * The caller supplies the File for the camera capture.
     */
    fun showCamera(cameraFile: File)

    fun showGallery()

}
