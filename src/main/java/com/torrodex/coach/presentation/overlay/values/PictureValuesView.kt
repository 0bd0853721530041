package com.torrodex.coach.presentation.overlay.values

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * The values step of the picture share: the values to pick from and how many are picked.
 */
interface PictureValuesView : BaseView {

    fun showPrimaryValues(primaryItems: List<PictureValueDisplayItem>)

    fun showSecondaryValues(secondaryItems: List<PictureValueDisplayItem>)

    fun showSelectedCounter(selectedCount: String)

    fun showCounterError()

    fun hideCounterError()
}
