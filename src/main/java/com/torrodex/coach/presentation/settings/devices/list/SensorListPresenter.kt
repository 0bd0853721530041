/*
 * Drives the compatible-sensor list screen. When it is created, it picks the products allowed for
 * the current app language and posts them to the shared view model, which forwards them to the
 * fragment. Back presses and product taps both go through the tab host's Cicerone router. The
 * error handler reports through the same view model.
 */
package com.torrodex.coach.presentation.settings.devices.list

import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.products.DecathlonProduct
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class SensorListPresenter @Inject constructor(
    private val languageProvider: AppLanguageInteractor,
    private val viewModel: SensorListViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Errors are shown through this view model. This block runs before tabHostRouter below is
     * assigned, because Kotlin runs initializers in declaration order.
     */
    init { errorHandler.init(viewModel, log) }

    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    override val title: Int = R.string.Settings_Sensor_Compatible_Title

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        val products = getProductsForCurrentLanguage()
        viewModel.showItems(products)
    }

    override fun back() {
        tabHostRouter.exit()
    }

    fun openProduct(product: DecathlonProduct) {
        // Requires product.info to be a SimpleWebPage; any other WebPage type fails this cast with
        // a ClassCastException.
        tabHostRouter.navigateTo(MainTabPages.Web(product.info as WebPage.SimpleWebPage))
    }

    private fun getProductsForCurrentLanguage(): List<DecathlonProduct> {
        // For example, with RU the screen lists only HR_BELT. Every other listed language gets all
        // products in enum declaration order.
        val list = when (languageProvider.getCurrentLang()) {
            DCLang.FR,
            DCLang.EN,
            DCLang.ES,
            DCLang.IT,
            DCLang.DE,
            DCLang.PT,
            DCLang.NL,
            DCLang.TR -> DecathlonProduct.values().toList()
            DCLang.RU -> listOf(DecathlonProduct.HR_BELT)
        }
        return list
    }

}
