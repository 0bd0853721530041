/*
 * Contract the view model drives: two text setters, a button style, and two one-shot callbacks.
 */
package com.torrodex.coach.articles.fragment13

import com.torrodex.coach.articles.mvp.ScreenView

interface OnboardingView : ScreenView {

    fun setGuestButtonStyle(style: Int)

    fun setHeaderText(text: String)

    fun setDescriptionText(text: String)

    fun onConsentNoticeShown()

    fun onProceedAsGuest()
}
