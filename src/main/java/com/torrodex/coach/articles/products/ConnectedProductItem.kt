package com.torrodex.coach.articles.products

/**
 * Data class for Connected product item.
 */
data class ConnectedProductItem(
    val titleRes: Int,
    val desc: String,
    val drawableRes: Int,
    val stateText: Int,
    val stateTextColor: Int,
    val type: ProductType
)
