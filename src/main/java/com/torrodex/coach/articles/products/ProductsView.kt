/*
 * Declares the two callbacks a products screen implements: one for the products the user owns, one
 * for all other products.
 */
package com.torrodex.coach.articles.products

import com.torrodex.coach.articles.productitems.ProductSetting
import com.torrodex.coach.articles.productitems.SensorProduct
import com.torrodex.coach.articles.mvp.ScreenView

internal interface ProductsView : ScreenView {
    fun showOtherProducts(products: List<ProductSetting>)
    fun showMyProducts(products: List<SensorProduct>)
}
