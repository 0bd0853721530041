/*
 * Holds review statistics for one resource as Jackson reads them from uppercase JSON keys,
 * exposing the id through ResourceKeys.stripPrefix, a scaled average and a total count.
 */
package com.torrodex.coach.articles.reviews

import com.torrodex.coach.articles.resource.ResourceKeys
import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewStatistic (
	@JsonProperty("RESSOURCE") private val _resourceId: String,
	@JsonProperty("REVIEW_AVG") private val _reviewsAvg: Int,
	@JsonProperty("REVIEWS_NB_TOTAL") private val reviewsCount: Int,
	@JsonProperty("REVIEW_AVG_LANG") private val _reviewsAvgLang: Int = 0,
	@JsonProperty("REVIEWS_NB_TOTAL_LANG") private val reviewsCountLang: Int = 0
) {

	fun getResourceId(): String{
		return ResourceKeys.stripPrefix(_resourceId)
	}

	fun getReviewsAvg(): Double{
		// The stored average is read as hundredths; multiplying by 1.0 makes it a Double before
		// dividing, so 425 gives 4.25 rather than 4.
		return (_reviewsAvg * (1.0)).div (100.0)
	}

	fun getReviewsCount(): Int{
		return reviewsCount
	}
}
