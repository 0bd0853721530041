/*
 * Maps one detailed session record from JSON keys onto Kotlin properties through Jackson's
 * JsonProperty annotations. The estimate, section and media containers may be null, so public
 * getters unwrap them and return an empty list or map instead of null. The detector comes from the
 * section container. It is built lazily on first read and then reused for that instance.
 */
package com.torrodex.coach.articles.session5

import android.net.Uri
import com.torrodex.coach.articles.model2.Coach
import com.torrodex.coach.articles.model2.Commercial
import com.torrodex.coach.articles.model2.EstimateContainer
import com.torrodex.coach.articles.model2.ItemState
import com.torrodex.coach.articles.model2.MediaContainer
import com.torrodex.coach.articles.model2.NextActivity
import com.torrodex.coach.articles.model2.OtherContent
import com.torrodex.coach.articles.model2.Sport
import com.torrodex.coach.articles.model2.Summary
import com.torrodex.coach.articles.model2.Estimate
import com.torrodex.coach.articles.model2.Media
import com.torrodex.coach.articles.model2.SessionSection
import com.torrodex.coach.articles.model2.SessionSections
import com.torrodex.coach.articles.detection.Detector
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * This data class represents the detailed session object
 *
 * @param simpleGoalId session goal id
 */
data class SimpleSession(
    @JsonProperty("MODEL_ID") val modelId: String,
    @JsonProperty("TITLE") val title: String,
    @JsonProperty("DESCRIPTION") val description: String,
    @JsonProperty("IMAGE_DESCRIPTION") val imageDescription: String = "",
    @JsonProperty("SPORTS") val sport: Sport?,
    @JsonProperty("AUTHOR") val author: String,
    @JsonProperty("AUTHORLINK") val authorLink: Uri,
    @JsonProperty("COACH") val coach: Coach?,
    @JsonProperty("LANG") val language: String,
    @JsonProperty("CREATED_AT") private val creationDate: Date,
    @JsonProperty("PUBLISHED_AT") private val publishingDate: Date?,
    @JsonProperty("COMMERCIAL") val commercial: Commercial,
    @JsonProperty("BRAND_ID") val brandId: Int,
    @JsonProperty("SIMPLE_GOAL") val simpleGoalId: Int?,
    @JsonProperty("SUMMARY") val summary: Summary,
    @JsonProperty("ESTIMATES") private val estimateContainer: EstimateContainer?,
    @JsonProperty("SECTIONS") private val sectionContainer: SessionSections?,
    @JsonProperty("MEDIAS") internal val medias: MediaContainer?,
    @JsonProperty("OTHER_CONTENT") val otherContent: OtherContent,
    @JsonProperty("STATE") val state: ItemState,
    @JsonProperty("NEXT_ACTIVITIES") private val nextActivities: List<NextActivity> = listOf()
) {
    // Falls back to a default detector when no sections are present
    private val lazyInfo: Lazy<Detector> = lazy { sectionContainer?.detector ?: Detector.Default() }

    /**
     * The first read runs the lazy initializer and caches its result, so later reads return the
     * same Detector. Because lazyInfo sits in the class body, it is left out of equals, hashCode
     * and copy, and a copy computes its own Detector.
     */
    val details: Detector get() = lazyInfo.value

    /**
     * These getters run on every access, returning the container's contents or a fresh empty
     * collection when the container is null.
     */
    val estimateItems: List<Estimate> get() = estimateContainer?.estimates ?: listOf()
    val mediaMap: Map<String, Media> get() = medias?.medias ?: mapOf()
    /**
     * Sections come from the container's sessions property.
     */
    val sectionList: List<SessionSection> get() = sectionContainer?.sessions ?: listOf()
}
