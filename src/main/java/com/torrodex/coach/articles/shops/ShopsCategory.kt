/*
 * Shop category with separate male and female image URLs and links.
 */
package com.torrodex.coach.articles.shops

data class ShopsCategory(
    val title: String,
    val maleImageUrl: String,
    val femaleImageUrl: String,
    val categoryType: CategoryType,
    val maleLink: String,
    val femaleLink: String
)
