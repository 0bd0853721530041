/*
 * Keeps the latest product list in a presenter-owned live data and pushes it to the attached
 * view's showItems.
 */
package com.torrodex.coach.articles.hiltfragment

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.sensors.SensorModel

class ProductListPresenter : BaseViewPresenter<ProductListView, DialogView>() {

    private val productsState = createLiveData<List<SensorModel>>()

    override fun attachView(view: ProductListView) {
        super.attachView(view)
        // Subscribes after the base attach, so the view receives posted lists through showItems.
        productsState.observeLogged(view, view::showItems)
    }

    fun setProducts(products: List<SensorModel>) {
        productsState.postValue(products)
    }
}
