/*
 * Hosts the coaching catalog flow for one tab. Its layout provides the container for the child
 * fragments, and its root page comes from the arguments bundle set by newInstance. While attached
 * to the NavigationHub, it registers a FlowNavigator over its child fragment manager under
 * navigationKey, and it removes that navigator on detach. Back presses first pop the child back
 * stack and fall through to the base class only when that stack is empty.
 */
package com.torrodex.coach.articles.catalogroot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.CoachingCatalogFlowBinding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.github.terrakok.cicerone.NavigatorHolder
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.FollowUpPages

class CoachingCatalogFragment : BaseArticleFragment<Any, CatalogRootPresenter>(),
  ScreenView {

  val viewModel: CatalogRootViewModel by viewModels()
  /**
   * Must be assigned before createPresenter runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var coachingFlowPresenter: CatalogRootPresenter

  /**
   * Must be set before attachHub or detachHub, since navigationKey reads it.
   */
  lateinit var mainPagesTab: FollowUpPages.TagPage

  /**
   * Read on first access. It throws if the fragment was not created through newInstance or if the
   * bundle lacks the page.
   */
  val rootPageArgument: CoachingCatalogPages.RootPage by lazy(mode = LazyThreadSafetyMode.NONE) {
    requireArguments().rootPage ?: throw IllegalArgumentException("RootPage not found!")
  }

  override val presenterHolder: BaseViewPresenter<Any, CatalogRootPresenter>
    get() = viewModel

  override fun onViewDestroyedCleanup() {
  }

  override fun onBackRequested() {
    logger.warn("back pressed!")
    if (!childFragmentManager.popBackStackImmediate()) {
      super.onBackRequested()
    }
  }

  override fun createPresenter(): CatalogRootPresenter {
    return coachingFlowPresenter
  }

  override fun attachHub(navigationManager: NavigationHub) {
    val navigatorHolder: NavigatorHolder = navigationManager.controllerFor(navigationKey)
    // The lambda passed as the exit action calls presenter.navigateBack.
    navigatorHolder.a(
      FlowNavigator(
        childFragmentManager
      ) { presenter.navigateBack() })
  }

  /**
   * Must match the key format used for flowNavigator in CatalogNavigatorImpl.
   */
  override val navigationKey: String
    get() = "${CoachingCatalogPages}_${mainPagesTab}"

  override fun detachHub(navigationManager: NavigationHub) {
    navigationManager.controllerFor(navigationKey).b()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // only on the first creation, not when restored
    if (savedInstanceState == null) {
      presenter.onFirstCreate()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return CoachingCatalogFlowBinding.inflate(inflater, container, false).root
  }

  companion object {

    /**
     * Stored as a Parcelable under the key RootPage. It is private, so only newInstance and
     * rootPageArgument use it.
     */
    private var Bundle.rootPage: CoachingCatalogPages.RootPage? by BundleProperties.bundledProperty(
      { putParcelable("RootPage", it) },
      { getParcelable("RootPage") }
    )

    fun newInstance(rootPage: CoachingCatalogPages.RootPage): CoachingCatalogFragment {
      return CoachingCatalogFragment().withArgs {
        this.rootPage = rootPage
      }
    }
  }
}
