/*
 * Bundles message text, its render format, and an optional Int-taking click handler.
 */
package com.torrodex.coach.articles.messagebar

data class ErrorParams(
    val text: String,
    val type: MessageFormat,
    val onClick: ((Int) -> Unit)? = null
)
