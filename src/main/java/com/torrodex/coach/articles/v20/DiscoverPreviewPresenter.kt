/*
 * Drives the preview screen. On creation it hooks the error handler to the view model and logs a
 * detail-view analytics event. Once the view model is attached, it posts the item's url, package
 * name and installed flag so the view can pick a button label. openItem logs a call-to-action
 * event, then opens the url, else the installed app's details, else its store page. Back
 * navigation pops the tab router.
 */
package com.torrodex.coach.articles.v20

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.discover.DiscoverPreviewItem
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource

class DiscoverPreviewPresenter(
  private val item: DiscoverPreviewItem,
  private val viewModel: DiscoverPreviewViewModel,
  private val analyticsInteractor: ProfileListener,
  tabRouterProvider: TabRouterSource,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationHub,
  stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private var navigationLocked = false

  init {
    errorHandler.initialize(viewModel, logger)
    analyticsInteractor.onProfileUpdated(
      AnalyticsEvents.DiscoverAlsoEvents.discoverAlsoDetailView(item.partnerNameKey)
    )
  }

  /**
   * Initialized after the init block runs, which is fine because init does not use it.
   */
  private val tabRouter: TaggedNavigator = tabRouterProvider.getRouter()

  // ###########################################################
  // #             Lifecycle Events                            #
  // ###########################################################
  override fun onViewModelAttached2() {
    super.onViewModelAttached2()
    // For example, ("", "pkg", true) leads the view model to show the "open" label.
    viewModel.postPreview(item.url, item.packageName, item.isPackageInstalled)
  }

  override fun isToolbarVisible(): Boolean = navigationLocked

  fun openItem() {
    analyticsInteractor.onProfileUpdated(AnalyticsEvents.DiscoverAlsoEvents.discoverAlsoDetailCta(item.partnerNameKey))
    // A non-empty url wins even when a package name is set; if both are empty, only the analytics
    // event fires.
    if (item.url.isNotEmpty()) {
      openUrl(item.url)
    } else if (item.packageName.isNotEmpty()) {
      if (item.isPackageInstalled) {
        openPackageDetails(item.packageName)
      } else {
        openStorePage(item.packageName)
      }
    }
  }

  override fun navigateBack() {
    // Back pops the current tab's navigation stack instead of finishing the activity.
    tabRouter.pop()
  }
}
