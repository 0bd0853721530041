/*
 * Keeps the latest connected and other product lists in two lastEventOf sources. The presenter
 * posts into them, and bind forwards each one to the matching view method for as long as the
 * view's lifecycle allows.
 */
package com.torrodex.coach.presentation.settings.devices.settings

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.settings.devices.settings.model.ConnectedProductItem
import com.torrodex.coach.presentation.settings.devices.settings.model.ProductItem

class DevicesSettingsViewModel : BaseViewModel<DevicesSettingsView, DevicesSettingsPresenter>() {

    private val myProductsSource = lastEventOf<List<ConnectedProductItem>>()
    private val otherProductsSource = lastEventOf<List<ProductItem>>()

    fun showMyProducts(products: List<ConnectedProductItem>) =
            myProductsSource.postValue(products)

    fun showOtherProducts(products: List<ProductItem>) =
            otherProductsSource.postValue(products)

    override fun bind(view: DevicesSettingsView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, because the unchecked cast throws
        // ClassCastException otherwise. The observers are tied to that lifecycle.
        myProductsSource.observe(view as LifecycleOwner, view::showMyProducts)
        otherProductsSource.observe(view as LifecycleOwner, view::showOtherProducts)
    }
}
