package com.torrodex.coach.presentation.main.articles.step.adapter

/**
 * The row kinds of the articles chooser; the ordinal is the adapter's view type.
 */
enum class ArticleCategoryType {
    HEADER,
    SPORT,
    THEME
}
