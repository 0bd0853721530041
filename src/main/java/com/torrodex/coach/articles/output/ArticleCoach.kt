/*
 * Immutable coach record; shortDescription defaults to empty text and image to Uri.EMPTY.
 */
package com.torrodex.coach.articles.output

import android.net.Uri

data class ArticleCoach(
    val id: String,
    val uid: String,
    val name: String,
    val shortDescription: String = "",
    val image: Uri = Uri.EMPTY
)
