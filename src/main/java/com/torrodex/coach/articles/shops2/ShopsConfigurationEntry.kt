/*
 * Jackson-mapped shop configuration with a title, male and female image URLs and two lists of
 * ShopsCategoryEntry. The lists are read from categories_level_1 and categories_level_3, and each
 * element uses the category entry's own key mapping.
 */
package com.torrodex.coach.articles.shops2

import com.fasterxml.jackson.annotation.JsonProperty

data class ShopsConfigurationEntry(
    @param:JsonProperty("title") @field:JsonProperty("title") val title: String,
    @param:JsonProperty("male_image_url") @field:JsonProperty("male_image_url") val maleImageUrl: String,
    @param:JsonProperty("female_image_url") @field:JsonProperty("female_image_url") val femaleImageUrl: String,
    @param:JsonProperty("categories_level_1") @field:JsonProperty("categories_level_1") val firstLevelCategories: List<ShopsCategoryEntry>,
    @param:JsonProperty("categories_level_3") @field:JsonProperty("categories_level_3") val thirdLevelCategories: List<ShopsCategoryEntry>
)
