/*
 * Drives the products settings screen. It subscribes to the heart-rate sensor state and splits the
 * product types into the ones the user has and the rest, then pushes both lists to the view model.
 * The subscription starts in onPresenterCreated2, is delivered on the UI scheduler and is kept in
 * the disposables. Row taps and action clicks both go through the tab router; they differ only for
 * the heart-rate sensor.
 */
package com.torrodex.coach.articles.products

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.articles.contracts.RecordingStatus
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.externaldevices.DeviceType
import com.torrodex.coach.articles.productitems.ProductSetting
import com.torrodex.coach.articles.productitems.ProductType
import com.torrodex.coach.articles.productitems.SensorProduct
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

internal class SensorProductsPresenter(
    private val sensorInteractor: RecordingStatus,
    private val viewModel: ProductsViewModel,
    private val schedulers: SchedulersWrapper,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Runs at construction, so the view model is bound to the error handler before any later
        // lifecycle call reports through it.
        errorHandler.bind(viewModel, logger)
    }

    override val titleRes: Int = R.string.Settings_Products_Title

    /**
     * The router is read once from the provider; every navigation below and navigateBack use this
     * instance.
     */
    private val tabRouter = tabRouterProvider.router

    private fun navigateToOnCoach() = tabRouter.navigateTo(Pages2.DevicePage(DeviceType.ONCOACH))

    private fun navigateToOnMove() = tabRouter.navigateTo(Pages2.DevicePage(DeviceType.ONMOVE))

    private fun navigateToScale() = tabRouter.navigateTo(Pages2.DevicePage(DeviceType.SCALE))

    /**
     * The sensor's action button opens the help page, while tapping the sensor row opens the sync
     * page through openHrSensorSettings.
     */
    private fun openHrSensorPairing() = tabRouter.navigateTo(Pages2.HelpPage)

    private fun openHrSensorSettings() = tabRouter.navigateTo(Pages2.SyncPage)

    /**
     * Returns at most one entry, named after the sensor, and only when the state reports it as
     * presented; otherwise it returns an empty list, so every type lands in the other list.
     */
    private fun buildSensorProducts(sensorState: DcHrSensorState): List<SensorProduct> {
        return if (sensorState.isPresented) {
            listOf(
                SensorProduct(
                    label = R.string.Settings_Products_HR_sensor,
                    name = sensorState.sensor.name,
                    icon = R.drawable.ic_settings_devices_hr_sensor,
                    statusLabel = getStatusTextRes(sensorState.isAutoConnect),
                    statusColor = getStatusColorRes(sensorState.isAutoConnect),
                    type = ProductType.HR_SENSOR
                )
            )
        } else {
            emptyList()
        }
    }

    /**
     * Auto-connect on gives the On label in green; off gives Off in grey.
     */
    @StringRes
    private fun getStatusTextRes(isAutoConnect: Boolean): Int {
        return if (isAutoConnect) R.string.Common_On else R.string.Common_Off
    }

    @ColorRes
    private fun getStatusColorRes(isAutoConnect: Boolean): Int {
        return if (isAutoConnect) R.color.green else R.color.grey
    }

    /**
     * This when is used as an expression, so it must cover every ProductType; a new type needs a
     * branch here. Only ONCOACH and ONMOVE supply a subLabel.
     */
    private fun buildProductSetting(type: ProductType): ProductSetting {
        return when (type) {
            ProductType.HR_SENSOR -> ProductSetting(
                label = R.string.Settings_Products_HR_sensor,
                icon = R.drawable.ic_settings_devices_hr_sensor,
                type = type
            )
            ProductType.ONCOACH -> ProductSetting(
                label = R.string.Settings_Products_On_Coach_brand,
                icon = R.drawable.ic_settings_devices_oncoach100,
                subLabel = R.string.Settings_Products_On_Coach_models,
                type = type
            )
            ProductType.ONMOVE -> ProductSetting(
                label = R.string.Settings_Products_On_Move_brand,
                subLabel = R.string.Settings_Products_On_Move_models,
                icon = R.drawable.ic_settings_devices_onmoves,
                type = type
            )
            ProductType.SCALE_700 -> ProductSetting(
                label = R.string.Settings_Products_Scale,
                icon = R.drawable.ic_settings_devices_scale700,
                type = type
            )
        }
    }

    private fun updateProducts(sensorState: DcHrSensorState) {
        val products = buildSensorProducts(sensorState)
        // Other products are every ProductType not among the owned types, in declaration order.
        // Example: with a presented sensor, owned is [HR_SENSOR] and the others are ONCOACH,
        // ONMOVE and SCALE_700; with no sensor, all four are others.
        val otherProductTypes = ProductType.values().filterNot { it in products.map { it.type } }
        val otherProducts = otherProductTypes.map { buildProductSetting(it) }
        // Both lists are replaced on each emission, so together they always cover every type
        // exactly once.
        viewModel.setMyProducts(products)
        viewModel.setOtherProducts(otherProducts)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        sensorInteractor.observeSensorState()
            .observeOn(schedulers.ui())
            .subscribe({
                updateProducts(it)
            }, {
                // The failure is reported with a label naming the source; an error ends the Rx
                // stream, so no further state updates arrive.
                errorHandler.reportUnexpected(it, "observeSensor()")
            })
            .apply { addToDisposables(this) }
    }

    override fun navigateBack() {
        // Back is handled by clearing the tab router rather than by the base presenter.
        tabRouter.clear()
    }

    fun onProductSelected(type: ProductType) {
        when (type) {
            ProductType.ONCOACH -> navigateToOnCoach()
            ProductType.ONMOVE -> navigateToOnMove()
            ProductType.SCALE_700 -> navigateToScale()
            ProductType.HR_SENSOR -> openHrSensorSettings()
        }
    }

    /**
     * Routes the same way as onProductSelected, except that the heart-rate sensor's action opens
     * pairing instead of settings.
     */
    fun onProductActionClicked(type: ProductType) {
        when (type) {
            ProductType.ONCOACH -> navigateToOnCoach()
            ProductType.ONMOVE -> navigateToOnMove()
            ProductType.SCALE_700 -> navigateToScale()
            ProductType.HR_SENSOR -> openHrSensorPairing()
        }
    }
}
