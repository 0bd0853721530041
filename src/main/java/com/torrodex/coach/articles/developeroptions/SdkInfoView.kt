/*
 * Contract through which the view model hands the SDK status list to the screen.
 */
package com.torrodex.coach.articles.developeroptions

import com.torrodex.coach.articles.consent2.SdkStatus
import com.torrodex.coach.articles.mvp.ScreenView

interface SdkInfoView : ScreenView {
    fun showInformation(information: List<SdkStatus>)
}
