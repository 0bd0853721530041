/*
 * Holds a title, an optional background and a denied flag; only the title has no default.
 */
package com.torrodex.coach.articles.opinions

data class OpinionsStaticContent(
    val title: String,
    val background: String? = null,
    val denied: Boolean = false
)
