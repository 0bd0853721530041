/*
 * Screen contract the view model drives: the options list, one-off feedback text and a progress
 * indicator toggle.
 */
package com.torrodex.coach.articles.developeroptions2

import com.torrodex.coach.articles.mvp.ScreenView

interface DeveloperOptionsView : ScreenView {
    fun showDeveloperOptions(developerOptions: List<DeveloperOption>)
    fun showSimpleFeedback(text: String)
    fun showProgress(show: Boolean)
}
