package com.torrodex.coach.articles.products

/**
 * The type of the product item, eg [ProductItem] or [ConnectedProductItem].
 */
enum class ProductType {
    /**
     * Both ProductItem and ConnectedProductItem carry one of these as their type.
     */
    HR_SENSOR,
    ONCOACH,
    ONMOVE,
    SCALE_700
}
