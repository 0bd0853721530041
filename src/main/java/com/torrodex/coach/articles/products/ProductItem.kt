package com.torrodex.coach.articles.products

/**
 * Data class for a product item with its [titleRes], [drawableRes], optional [productModelsRes] and [type].
 */
data class ProductItem(
    val titleRes: Int,
    val drawableRes: Int,
    val productModelsRes: Int? = null,
    val type: ProductType
)
