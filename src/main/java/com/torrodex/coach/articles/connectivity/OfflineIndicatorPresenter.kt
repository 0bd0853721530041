/*
 * Passes an offline flag from a presenter's live data to an OfflineIndicatorView, which shows or
 * hides its indicator.
 */
package com.torrodex.coach.articles.connectivity

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class OfflineIndicatorPresenter(viewModel: BaseViewPresenter<*, *>) {
  private val offlineLiveData: RefreshableLiveData<Boolean> = viewModel.createLiveData()

  /**
   * The view is the lifecycle owner, so updates follow its lifecycle.
   */
  fun observeOffline(view: OfflineIndicatorView) {
    offlineLiveData.observeLogged(view) { view.showOfflineIndicator(it) }
  }

  fun setOffline(isOffline: Boolean) {
    offlineLiveData.postValue(isOffline)
  }
}
