/*
 * View contract of the program catalog: it shows coaching brand items and shows or hides a
 * progress indicator.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programCatalog

import com.torrodex.coach.presentation.common.CoachingBrandAdapter
import com.torrodex.coach.presentation.common.base.BaseView

interface ProgramCatalogView : BaseView {
    fun showBrands(brands: List<CoachingBrandAdapter.Item>)

    fun toggleProgress(visible: Boolean)
}
