/*
 * Sealed base for highlight entries; each subclass supplies its own identifier as id.
 */
package com.torrodex.coach.articles.highlight

sealed class Highlight(
        val id: String,
        open val brandId: Long,
        open val position: Long,
        open val language: String
)
