/*
 * Static content: a required title, an optional background, and a denied flag that defaults to
 * false.
 */
package com.torrodex.coach.presentation.main.opinions.details

data class OpinionsStaticContent(
    val title: String,
    val background: String? = null,
    val denied: Boolean = false
)
