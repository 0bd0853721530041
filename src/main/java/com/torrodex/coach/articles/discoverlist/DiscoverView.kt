/*
 * The presenter side uses this contract to push the filtered partner list to the screen.
 */
package com.torrodex.coach.articles.discoverlist

import com.torrodex.coach.articles.discover.DiscoverPartner
import com.torrodex.coach.articles.mvp.ScreenView

interface DiscoverView : ScreenView {
    fun showDiscoverItems(items: List<DiscoverPartner>)
}
