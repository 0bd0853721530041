package com.torrodex.coach.presentation.overlay.style

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleItem
import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The style step of the picture share: the styles to choose from.
 */
interface PictureStyleView : BaseView {

    fun showStyles(stylesList: List<PictureStyleItem>)

    fun showError(show: Boolean)
}
