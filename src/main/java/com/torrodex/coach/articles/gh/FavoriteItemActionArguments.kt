/*
 * Bundles a content type with a model id as a value with data-class equality.
 */
package com.torrodex.coach.articles.gh

import com.torrodex.coach.articles.content4.ContentType

data class FavoriteItemActionArguments(
    val contentType: ContentType,
    val modelId: String
)
