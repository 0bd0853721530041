/*
 * A view contract for a session catalog screen: it receives brand adapter items to list and
 * switches a progress indicator on or off.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog

import com.torrodex.coach.presentation.common.CoachingBrandAdapter
import com.torrodex.coach.presentation.common.base.BaseView

interface SessionCatalogView : BaseView {
    fun showBrands(brands: List<CoachingBrandAdapter.Item>)

    fun toggleProgress(visible: Boolean)
}
