/*
 * Per-sport shop setup with gendered images and first- and third-level categories.
 */
package com.torrodex.coach.articles.shops

data class ShopsSportConfiguration(
    val title: String,
    val maleImageUrl: String,
    val femaleImageUrl: String,
    val firstLevelCategories: List<ShopsCategory>,
    val thirdLevelCategories: List<ShopsCategory>
)
