/*
 * Immutable category record; image defaults to Uri.EMPTY when none is given.
 */
package com.torrodex.coach.articles.output

import android.net.Uri

data class ArticleCategory(
    val id: String,
    val uid: String,
    val title: String,
    val image: Uri = Uri.EMPTY
)
