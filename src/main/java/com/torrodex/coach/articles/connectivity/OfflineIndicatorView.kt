/*
 * Screen contract for toggling the offline indicator.
 */
package com.torrodex.coach.articles.connectivity

import com.torrodex.coach.articles.mvp.ScreenView

interface OfflineIndicatorView : ScreenView {
  fun showOfflineIndicator(visible: Boolean)
}
