package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.activity3.ActivitySummary
import com.torrodex.coach.articles.activity3.Location2
import io.reactivex.Single

/**
 * Builds a static route map and emits the string returned by loadUri.
 */
interface StaticMapImageApi {
    fun fetchStaticMap(locations: List<Location2>, measures: List<ActivitySummary>): Single<String>
}
