/*
 * Device-settings screen contract: one list of connected products and a separate list of other
 * products, each passed whole in a single call.
 */
package com.torrodex.coach.presentation.settings.devices.settings

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.settings.devices.settings.model.ConnectedProductItem
import com.torrodex.coach.presentation.settings.devices.settings.model.ProductItem

interface DevicesSettingsView : BaseView {

    fun showMyProducts(products: List<ConnectedProductItem>)

    fun showOtherProducts(products: List<ProductItem>)
}
