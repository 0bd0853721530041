/*
 * Maps domain values to category list cards: a brand becomes a Brand card titled with its bundled
 * display name, and a category becomes a Theme card with its id, name and image URL.
 */
package com.torrodex.coach.presentation.main.articles.step.adapter.item

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.articles.DCArticleCategory
import com.torrodex.coach.presentation.common.BrandResourceBundle
import toothpick.InjectConstructor

@InjectConstructor
class ArticleCategoryCardConverter {

  fun convertSport(brand: DCBrand) =
      ArticleCategoryItem.Card.Brand(BrandResourceBundle.nameOf(brand), brand)

  fun convertCategory(category: DCArticleCategory) =
      ArticleCategoryItem.Card.Theme(category.id, category.name, category.imageUrl)
}
