package com.torrodex.coach.presentation.settings.discover.preview

import android.content.Context
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.extensions.isPackageInstalled
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.settings.discover.DiscoverItem
import javax.inject.Inject

/**
 * Settings -> discover -> preview: the main button opens the partner's web page, or its app when
 * installed, or the app's store page.
 */
class DiscoverPreviewPresenter @Inject constructor(
    private val context: Context,
    private val item: DiscoverItem,
    private val viewModel: DiscoverPreviewViewModel,
    private val analytics: AnalyticsInteractor,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    private val url = context.getString(item.url)
    private val packageName = context.getString(item.packageName)

    /**
     * The detail-view event is sent once per presenter.
     */
    init {
        errorHandler.init(viewModel, log)
        analytics.triggerEvent(AnalyticsEventFactory.DiscoverAlso.detailView(item.partnerNameKey))
    }

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    override val isToolbarVisible = false

    private val isPackageInstalled get() = context.packageManager.isPackageInstalled(packageName)

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // A package wins over the web page for the button's title.
        when {
            packageName.isNotEmpty() -> viewModel.showPackage(isPackageInstalled)
            url.isNotEmpty() -> viewModel.showWeb()
        }
    }

    fun handleMainButton() {
        analytics.triggerEvent(AnalyticsEventFactory.DiscoverAlso.detailViewButtonClick(item.partnerNameKey))
        // A web page wins over the package for what the button opens.
        when {
            url.isNotEmpty() -> openBrowser(url)
            packageName.isNotEmpty() -> if (isPackageInstalled) openPackage(packageName) else openMarket(packageName)
        }
    }

    override fun back() {
        tabHostRouter.exit()
    }
}
