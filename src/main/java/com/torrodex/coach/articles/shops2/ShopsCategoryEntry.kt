/*
 * Jackson-mapped shop category carrying a title, a category value, and separate male and female
 * image URLs and links. Each property is annotated on both constructor parameter and field, so the
 * snake_case JSON keys map to camelCase names when reading and writing.
 */
package com.torrodex.coach.articles.shops2

import com.fasterxml.jackson.annotation.JsonProperty

data class ShopsCategoryEntry(
    @param:JsonProperty("title") @field:JsonProperty("title") val title: String,
    @param:JsonProperty("male_image_url") @field:JsonProperty("male_image_url") val maleImageUrl: String,
    @param:JsonProperty("female_image_url") @field:JsonProperty("female_image_url") val femaleImageUrl: String,
    @param:JsonProperty("category") @field:JsonProperty("category") val category: String,
    @param:JsonProperty("male_link") @field:JsonProperty("male_link") val maleLink: String,
    @param:JsonProperty("female_link") @field:JsonProperty("female_link") val femaleLink: String
)
