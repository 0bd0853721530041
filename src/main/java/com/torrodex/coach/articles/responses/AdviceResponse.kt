/*
 * Jackson-mapped response pairing META with ADVICES and STATISTICS lists; being a data class it
 * compares by value, and both lists default to empty.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.advice5.Advice
import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

data class AdviceResponse(@JsonProperty("META") override val meta: Meta,
                          @JsonProperty("ADVICES") val advice: List<Advice> = emptyList(),
                          @JsonProperty("STATISTICS") val statistics: List<ReviewStatistic> = emptyList()): Response2(meta)
