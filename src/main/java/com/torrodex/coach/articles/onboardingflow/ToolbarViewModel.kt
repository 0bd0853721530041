/*
 * Holds the toolbar state for the onboarding view in three observable values and pushes each one
 * to the matching OnboardingView setter once a view is attached. Offline-indicator visibility is
 * delegated to a separate OfflineIndicatorPresenter.
 */
package com.torrodex.coach.articles.onboardingflow

import com.torrodex.coach.articles.connectivity.OfflineIndicatorPresenter
import com.torrodex.coach.articles.toolbar.BackIconType
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ToolbarViewModel : BaseViewPresenter<OnboardingView, OnboardingPresenter>() {

  private val toolbarVisible = createLiveData<Boolean>()
  private val toolbarIcon = createLiveData<BackIconType>()
  private val toolbarText = createLiveData<String>()

  private val toolbarHelper = OfflineIndicatorPresenter(this)

  /**
   * The helper receives the view before the toolbar observers are registered. Each observer is
   * bound to the view passed in here.
   */
  override fun attachView(view: OnboardingView) {
    super.attachView(view)
    toolbarHelper.attachView(view)
    toolbarVisible.observeLogged(view, view::changeToolbarVisibility)
    toolbarIcon.observeLogged(view, view::changeToolbarBackIcon)
    toolbarText.observeLogged(view, view::changeToolbarText)
  }

  fun setToolbarIcon(icon: BackIconType) = toolbarIcon.postValue(icon)

  fun setToolbarText(text: String) = toolbarText.postValue(text)

  fun hideToolbar() = toolbarVisible.postValue(false)

  /**
   * Unlike showToolbar and hideToolbar, this does not touch toolbarVisible; it only sets the
   * offline indicator's visibility.
   */
  fun setToolbarVisible(visible: Boolean) = toolbarHelper.setVisible(visible)

  fun showToolbar() = toolbarVisible.postValue(true)
}
