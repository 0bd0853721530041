/*
 * Immutable article record; data-class equality compares illustration by reference, since
 * ArticleIllustration is a plain class without its own equals.
 */
package com.torrodex.coach.articles.output

import com.torrodex.coach.articles.output.articlecontents.ArticleContent

data class Article(
        val id: String,
        val uid: String,
        val brand: String,
        val categoryId: String,
        val title: String,
        val illustration: ArticleIllustration,
        val shortDescription: String,
        val contents: List<ArticleContent>,
        val coachId: String
)
