/*
 * View contract for the onboarding host: setters for toolbar visibility, back icon and title, plus
 * the offline indicator behaviour inherited from OfflineIndicatorView.
 */
package com.torrodex.coach.articles.onboardingflow

import com.torrodex.coach.articles.connectivity.OfflineIndicatorView
import com.torrodex.coach.articles.toolbar.BackIconType
import com.torrodex.coach.articles.mvp.ScreenView

internal interface OnboardingView : ScreenView, OfflineIndicatorView {
  fun changeToolbarVisibility(visible: Boolean)

  fun changeToolbarBackIcon(icon: BackIconType)

  fun changeToolbarText(text: String)
}
