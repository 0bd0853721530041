package com.torrodex.coach.domain.entities.articles

/**
 * The picture of an advice in each of the sizes the content service gives.
 */
data class DCArticleIllustration(
        val main: String,
        val icon: String,
        val header: String,
        val column: String,
        val navigation: String,
        val navigationWide: String,
        val wide: String
)
