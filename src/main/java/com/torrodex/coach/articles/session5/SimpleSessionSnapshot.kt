/*
 * Holds one session item read from JSON through Jackson, with each property bound to an upper-case
 * key such as TITLE or NEXT_ACTIVITIES. The nested model types carry the coach, summary,
 * estimates, commercial data, other content and state. Being a data class, it gets value equality
 * and copy.
 */
package com.torrodex.coach.articles.session5

import android.net.Uri
import com.torrodex.coach.articles.deserializers.StringDeserializer
import com.torrodex.coach.articles.model2.Coach
import com.torrodex.coach.articles.model2.Commercial
import com.torrodex.coach.articles.model2.EstimateContainer
import com.torrodex.coach.articles.model2.ItemState
import com.torrodex.coach.articles.model2.NextActivity
import com.torrodex.coach.articles.model2.OtherContent
import com.torrodex.coach.articles.model2.Summary
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

/**
 * Only simpleGoal, coach, publishingDate and estimateContainer are nullable; the other properties,
 * including authorLink and creationDate, are non-null. LANG is read through StringDeserializer,
 * not Jackson's default string handling. nextActivities falls back to an empty list when the
 * constructor is called without it.
 */
data class SimpleSessionSnapshot(
        @JsonProperty("BRAND_ID") val brandId: Int,
        @JsonProperty("SIMPLE_GOAL") val simpleGoal: Int?,
        @JsonProperty("MODEL_ID") val modelId: String,
        @JsonProperty("TITLE") val title: String,
        @JsonProperty("DESCRIPTION") val description: String,
        @JsonProperty("AUTHOR") val author: String,
        @JsonProperty("AUTHORLINK") val authorLink: Uri,
        @JsonProperty("COACH") val coach: Coach?,
        @JsonProperty("LANG")
        @JsonDeserialize(using = StringDeserializer::class)
        val language: String,
        @JsonProperty("CREATED_AT") val creationDate: Date,
        @JsonProperty("PUBLISHED_AT") val publishingDate: Date?,
        @JsonProperty("SUMMARY") val summary: Summary,
        @JsonProperty("ESTIMATES") val estimateContainer: EstimateContainer?,
        @JsonProperty("COMMERCIAL") val commercial: Commercial,
        @JsonProperty("OTHER_CONTENT") val otherContent: OtherContent,
        @JsonProperty("STATE") val state: ItemState,
        @JsonProperty("NEXT_ACTIVITIES") val nextActivities: List<NextActivity> = emptyList()
)
