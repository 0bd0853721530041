/*
 * Declares the contract for turning content ids, grouped by content type, into one asynchronous
 * list of previews.
 */
package com.torrodex.coach.articles.contentpreview2

import com.torrodex.coach.articles.content4.ContentPreview
import com.torrodex.coach.articles.content4.ContentType
import io.reactivex.Single

interface ContentPreviewFetcher {

    fun fetchPreviews(contents: Map<ContentType, List<String>>): Single<List<ContentPreview>>
}
