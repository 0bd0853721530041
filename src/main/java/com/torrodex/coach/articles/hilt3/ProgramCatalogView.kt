/*
 * Callbacks the view model drives from its live data: a progress toggle and the brand list.
 */
package com.torrodex.coach.articles.hilt3

import com.torrodex.coach.articles.glide.BrandAdapter.BrandItem
import com.torrodex.coach.articles.mvp.ScreenView

interface ProgramCatalogView : ScreenView {
    fun toggleProgress(show: Boolean)
    fun showBrands(brands: List<BrandItem>)
}
