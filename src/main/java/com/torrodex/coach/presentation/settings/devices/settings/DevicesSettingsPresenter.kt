/*
 * Backs the device settings screen by turning the preferred-sensor stream into two lists and
 * routing product clicks. Each sensor state yields at most one connected product, and every other
 * SensorType becomes an "other" product. Both lists are pushed to DevicesSettingsViewModel on
 * every emission. Click handlers map a SensorType to a page on the tab host router, and the page
 * depends on whether the product was clicked in the connected list or the other list.
 */
package com.torrodex.coach.presentation.settings.devices.settings

import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.PreferredSensorInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.devices.external.DeviceType
import com.torrodex.coach.presentation.settings.devices.settings.model.ConnectedProductItem
import com.torrodex.coach.presentation.settings.devices.settings.model.ProductItem
import com.torrodex.coach.presentation.settings.devices.settings.model.SensorType
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class DevicesSettingsPresenter @Inject constructor(
        private val sensorInteractor: PreferredSensorInteractor,
        private val viewModel: DevicesSettingsViewModel,
        private val schedulers: SchedulersWrapper,
        tabRouterProvider: TabHostRouterProvider,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // This runs at construction, so the handler is bound to this view model before
        // onPresenterCreated can send subscription errors to it.
        errorHandler.init(viewModel, log)
    }

    override val title = R.string.Settings_Products_Title

    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // States are delivered on the main scheduler before they touch the view model. The
        // subscription is disposed when the presenter is destroyed, and stream errors are reported
        // as unexpected under the "observeSensor()" tag.
        sensorInteractor.observeSensor()
                .observeOn(schedulers.main)
                .subscribe(::handleSensorState, { errorHandler.unexpected(it, "observeSensor()") })
                .also(::unsubscribeOnDestroy)
    }

    override fun back() {
        // Back leaves through the tab host router, not through the navigation manager handed to
        // the base class.
        tabHostRouter.exit()
    }

    private fun handleSensorState(sensorState: DcHrSensorState) {
        // For example, a connected watch gives myProducts = [KALENJI_WATCH], and the other list
        // becomes HR_SENSOR, ONCOACH, ONMOVE and SCALE_700 in enum declaration order.
        val myProducts = prepareMySensors(sensorState)
        // every sensor type that is not connected is offered as another product
        val otherProducts = SensorType
                .values()
                .filter { it !in myProducts.map { product -> product.type } }
                .map(::getProductItem)

        // Both lists are posted again on every emission, so the view always shows the latest
        // split.
        viewModel.showMyProducts(myProducts)
        viewModel.showOtherProducts(otherProducts)
    }

    private fun prepareMySensors(sensorState: DcHrSensorState): List<ConnectedProductItem> =
            if (sensorState.isPresented) {
                listOf(getConnectedProductItem(sensorState))
            } else {
                emptyList()
            }

    private fun getConnectedProductItem(sensorState: DcHrSensorState) = with(sensorState) {
        // Only HR_SENSOR or KALENJI_WATCH can come from here, so ONCOACH, ONMOVE and SCALE_700 are
        // always listed as other products. Both kinds carry isAutoConnect and the sensor's name.
        if (sensor.isKalenjiWatch)
            ConnectedProductItem(SensorType.KALENJI_WATCH, isAutoConnect, R.string.Settings_Products_Kalenji_watch, R.drawable.ic_settings_devices_kalenjihr500, sensorState.sensor.name)
        else
            ConnectedProductItem(SensorType.HR_SENSOR, isAutoConnect, R.string.Settings_Products_HR_sensor, R.drawable.ic_settings_devices_hr_sensor, sensorState.sensor.name)
    }

    /**
     * A connected heart-rate sensor and a connected watch both open the same current-sensor page.
     * The external products behave as in handleProductClick.
     */
    fun handleMyProductClick(type: SensorType) =
            when (type) {
                SensorType.HR_SENSOR -> openSensorScreen()
                SensorType.KALENJI_WATCH -> openSensorScreen()
                SensorType.ONCOACH -> openExternalAppOnCoachScreen()
                SensorType.ONMOVE -> openExternalAppOnMoveScreen()
                SensorType.SCALE_700 -> openExternalAppScaleScreen()
            }

    /**
     * An unconnected heart-rate sensor opens the tutorial, and an unconnected watch opens the
     * watch page. These when expressions and getProductItem have no else branch, so a new
     * SensorType value must be handled in all three.
     */
    fun handleProductClick(type: SensorType) =
            when (type) {
                SensorType.HR_SENSOR -> openInstructionsScreen()
                SensorType.KALENJI_WATCH -> openKalenjiWatchScreen()
                SensorType.ONCOACH -> openExternalAppOnCoachScreen()
                SensorType.ONMOVE -> openExternalAppOnMoveScreen()
                SensorType.SCALE_700 -> openExternalAppScaleScreen()
            }

    private fun openSensorScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsSensorCurrent)
    }

    private fun openInstructionsScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsSensorTutorial)
    }

    private fun openKalenjiWatchScreen() {
        tabHostRouter.navigateTo(MainTabPages.KalenjiWatch)
    }

    private fun openExternalAppOnCoachScreen() {
        // All three external products share the device details page and differ only in the
        // DeviceType passed, with SCALE_700 mapping to DeviceType.SCALE.
        tabHostRouter.navigateTo(MainTabPages.SettingsDeviceDetails(DeviceType.ONCOACH))
    }

    private fun openExternalAppOnMoveScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsDeviceDetails(DeviceType.ONMOVE))
    }

    private fun openExternalAppScaleScreen() {
        tabHostRouter.navigateTo(MainTabPages.SettingsDeviceDetails(DeviceType.SCALE))
    }

    /**
     * Only ONCOACH and ONMOVE pass a models string. The others name drawableRes so that the third
     * parameter keeps its default.
     */
    private fun getProductItem(type: SensorType): ProductItem = when (type) {
        SensorType.HR_SENSOR -> ProductItem(SensorType.HR_SENSOR, R.string.Settings_Products_HR_sensor, drawableRes = R.drawable.ic_settings_devices_hr_sensor)
        SensorType.ONCOACH -> ProductItem(SensorType.ONCOACH, R.string.Settings_Products_On_Coach_brand, R.string.Settings_Products_On_Coach_models, R.drawable.ic_settings_devices_oncoach100)
        SensorType.ONMOVE -> ProductItem(SensorType.ONMOVE, R.string.Settings_Products_On_Move_brand, R.string.Settings_Products_On_Move_models, R.drawable.ic_settings_devices_onmoves)
        SensorType.SCALE_700 -> ProductItem(SensorType.SCALE_700, R.string.Settings_Products_Scale, drawableRes = R.drawable.ic_settings_devices_scale700)
        SensorType.KALENJI_WATCH -> ProductItem(SensorType.KALENJI_WATCH, R.string.Settings_Products_Kalenji_watch, drawableRes = R.drawable.ic_settings_devices_kalenjihr500)
    }

}
