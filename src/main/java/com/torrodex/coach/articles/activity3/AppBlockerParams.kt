package com.torrodex.coach.articles.activity3

/**
 * Only display must be passed; title and description have defaults.
 */
data class AppBlockerParams (
    val display: Boolean,
    val title: String = "",
    val description: String = ""
)
