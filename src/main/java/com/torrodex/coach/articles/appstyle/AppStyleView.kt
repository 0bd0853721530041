/*
 * Contract through which the view model pushes the current style flag.
 */
package com.torrodex.coach.articles.appstyle

import com.torrodex.coach.articles.mvp.ScreenView

interface AppStyleView : ScreenView {

	fun showEnableSportImage(isEnabled: Boolean)
}
