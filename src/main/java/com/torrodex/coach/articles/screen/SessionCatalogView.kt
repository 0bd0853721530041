/*
 * Contract the view model uses to switch the progress indicator and replace the shown brand items.
 */
package com.torrodex.coach.articles.screen


import com.torrodex.coach.articles.glide.BrandAdapter
import com.torrodex.coach.articles.mvp.ScreenView

interface SessionCatalogView : ScreenView {

    fun toggleProgress(visible: Boolean)

    fun showBrands(brands: List<BrandAdapter.Item>)
}
