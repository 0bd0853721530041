/*
 * Keeps the owned products and the other products in two separate relays. The presenter fills them
 * through the two setters, and attach wires each relay to its matching view callback.
 */
package com.torrodex.coach.articles.products

import com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsPresenter

import com.torrodex.coach.articles.productitems.ProductSetting
import com.torrodex.coach.articles.productitems.SensorProduct
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ProductsViewModel : BaseViewPresenter<ProductsView, DevicesSettingsPresenter>() {
    private val myProductsRelay = refreshableLiveData<List<SensorProduct>>()
    private val otherProductsRelay = refreshableLiveData<List<ProductSetting>>()

    /**
     * The base attach runs first, then each relay is observed with the view as owner, so each list
     * reaches only its own show method.
     */
    override fun attach(view: ProductsView) {
        super.attach(view)
        myProductsRelay.observeLogged(view, view::showMyProducts)
        otherProductsRelay.observeLogged(view, view::showOtherProducts)
    }

    fun setMyProducts(products: List<SensorProduct>) {
        myProductsRelay.postValue2(products)
    }

    fun setOtherProducts(products: List<ProductSetting>) {
        otherProductsRelay.postValue2(products)
    }
}
