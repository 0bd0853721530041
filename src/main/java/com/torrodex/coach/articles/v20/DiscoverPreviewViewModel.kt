/*
 * Stores the latest (url, packageName, isInstalled) preview state from the presenter and observes
 * it for each attached view to pick the button label.
 */
package com.torrodex.coach.articles.v20

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class DiscoverPreviewViewModel :
  BaseViewPresenter<DiscoverPreviewView, DiscoverPreviewPresenter>() {

  private val stateSubject = refreshableLiveData<Triple<String?, String?, Boolean>>()

  override fun attachView(screenView: DiscoverPreviewView) {
    super.attachView(screenView)
    // A non-null package name takes precedence: (url, "pkg", false) gives "download", (url, null,
    // false) gives "discover", and both null changes nothing.
    stateSubject.observeLogged(screenView) { (url, packageName, isInstalled) ->
      if (packageName != null) {
        screenView.updateButtonTitle(isInstalled)
      } else if (url != null) {
        screenView.setDiscoverButtonTitle()
      }
    }
  }

  fun postPreview(url: String?, packageName: String?, isInstalled: Boolean) {
    stateSubject.postValue(Triple(url, packageName, isInstalled))
  }
}
