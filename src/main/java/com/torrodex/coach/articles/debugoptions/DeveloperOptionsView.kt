/*
 * Contract the view model drives: each method receives one value pushed through
 * DeveloperOptionsViewModel's live data.
 */
package com.torrodex.coach.articles.debugoptions

import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.mvp.ScreenView

interface DeveloperOptionsView : ScreenView {

    fun showRemoveButton(visible: Boolean)

    fun showCacheViews(visible: Boolean)

    fun showFiles(files: List<DcFileDescriptor>)

    fun showExpirationInfo(text: String)

    fun changeActivation(activated: Boolean)

    fun showEmptyText(text: String)

}
