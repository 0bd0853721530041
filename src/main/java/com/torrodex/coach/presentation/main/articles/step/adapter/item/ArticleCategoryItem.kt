/*
 * Models the rows of the article category list as a sealed hierarchy in which every row has a
 * title and each subclass passes a fixed ArticleCategoryType to its parent, so a row's type always
 * matches its class.
 */
package com.torrodex.coach.presentation.main.articles.step.adapter.item

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.presentation.main.articles.step.adapter.ArticleCategoryType
import java.io.Serializable

sealed class ArticleCategoryItem(val type: ArticleCategoryType) {

  abstract val title: String

  data class Header(override val title: String) : ArticleCategoryItem(ArticleCategoryType.HEADER)

  sealed class Card(type: ArticleCategoryType) : ArticleCategoryItem(type) {
    /**
     * Brand is the only row type marked Serializable, so it is the only one that can be stored in
     * a Bundle or Intent as a Serializable value.
     */
    data class Brand(override val title: String, val brand : DCBrand) : Card(ArticleCategoryType.SPORT), Serializable
    data class Theme(val id : String, override val title: String, val themeUrl: String) : Card(ArticleCategoryType.THEME)
  }
}
