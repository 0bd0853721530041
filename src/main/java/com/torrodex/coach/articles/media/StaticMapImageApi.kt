/*
 * Declares loading a static map for a route and its activity measures, returning a String.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCLocation
import io.reactivex.Single

interface StaticMapImageApi {
    fun fetchStaticMap(locations: List<DCLocation>, measures: List<DCMeasureBundle>): Single<String>
}
