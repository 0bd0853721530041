/*
 * Sensor-list screen contract: show the given products in one call.
 */
package com.torrodex.coach.presentation.settings.devices.list

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.settings.products.DecathlonProduct

interface SensorListView : BaseView {

    fun showItems(products: List<DecathlonProduct>)
}
