/*
 * Represents one session snapshot read from JSON, with each property bound to an upper-case key
 * through @JsonProperty and the language value passed through LanguageDeserializer. The estimates
 * container stays private, and callers read it only through the derived estimates list.
 */
package com.torrodex.coach.coaching.output.coaching.simplesession

import android.net.Uri
import com.torrodex.coach.coaching.output.coaching.Coach
import com.torrodex.coach.coaching.output.coaching.Commercial
import com.torrodex.coach.coaching.output.coaching.Estimate
import com.torrodex.coach.coaching.output.coaching.EstimateContainer
import com.torrodex.coach.coaching.output.coaching.OtherContent
import com.torrodex.coach.coaching.output.coaching.Summary
import com.torrodex.coach.coaching.transformer.LanguageDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

/**
 * Only SIMPLE_GOAL, COACH, PUBLISHED_AT and ESTIMATES are typed as nullable here; every other
 * property is declared non-null, so code reading them needs no null checks.
 */
data class SimpleSessionSnapshot(
        @JsonProperty(value = "BRAND_ID")
        val brandId: Int,
        @JsonProperty(value = "SIMPLE_GOAL")
        val simpleGoal: Int?,
        @JsonProperty(value = "MODEL_ID")
        val modelId: String,
        @JsonProperty(value = "TITLE")
        val title: String,
        @JsonProperty(value = "DESCRIPTION")
        val description: String,
        @JsonProperty(value = "AUTHOR")
        val author: String,
        @JsonProperty(value = "AUTHORLINK")
        val authorLink: Uri,
        @JsonProperty(value = "COACH")
        val coach: Coach?,
        @JsonProperty(value = "LANG")
        @JsonDeserialize(using = LanguageDeserializer::class)
        val language: String,
        @JsonProperty(value = "CREATED_AT")
        val creationDate: Date,
        @JsonProperty(value = "PUBLISHED_AT")
        val publishingDate: Date?,
        @JsonProperty(value = "SUMMARY")
        val summary: Summary,
        @JsonProperty(value = "ESTIMATES")
        private val estimateContainer: EstimateContainer?,
        @JsonProperty(value = "COMMERCIAL")
        val commercial: Commercial,
        @JsonProperty(value = "OTHER_CONTENT")
        val otherContent: OtherContent
) {
    /**
     * This is recomputed on every read rather than stored. A null container gives an empty list
     * instead of null, so callers can iterate it without checking.
     */
    val estimates: List<Estimate>
        get() = estimateContainer?.estimates.orEmpty()
}
