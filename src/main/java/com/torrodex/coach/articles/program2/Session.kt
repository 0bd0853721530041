/*
 * Holds one session bound by Jackson from upper-case JSON keys and keeps the goal, date, summary,
 * estimate and section fields private. Callers read content, estimateList and sectionItems, which
 * turn missing containers into a fallback detector or empty lists.
 */
package com.torrodex.coach.articles.program2

import android.net.Uri
import com.torrodex.coach.articles.deserializers.StringDeserializer
import com.torrodex.coach.articles.model2.Estimate
import com.torrodex.coach.articles.model2.EstimateContainer
import com.torrodex.coach.articles.model2.OtherContent
import com.torrodex.coach.articles.model2.SessionSection
import com.torrodex.coach.articles.model2.SessionSections
import com.torrodex.coach.articles.model2.Sport
import com.torrodex.coach.articles.model2.Summary
import com.torrodex.coach.articles.detection.Detector
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

data class Session(
        @JsonProperty("MODEL_ID")
        val modelId: String,
        @JsonProperty("GOAL")
        private val goalId: Int?,
        @JsonProperty("SUBGOAL")
        private val subGoalId: Int?,
        @JsonProperty("TITLE")
        val title: String,
        @JsonProperty("DESCRIPTION")
        val description: String,
        @JsonProperty("IMAGE_DESCRIPTION")
        val imageDescription: String = "",
        @JsonProperty("SPORT")
        val sport: Sport?,
        @JsonProperty("AUTHOR")
        val author: String,
        @JsonProperty("AUTHORLINK")
        val authorLink: Uri,
        @JsonProperty("LANG")
        @JsonDeserialize(using = StringDeserializer::class)
        val language: String,
        @JsonProperty("CREATED_AT")
        private val creationDate: Date,
        @JsonProperty("PUBLISHED_AT")
        private val publishingDate: Date?,
        @JsonProperty("SUMMARY")
        private val summary: Summary,
        @JsonProperty("ESTIMATES")
        private val estimateContainer: EstimateContainer?,
        @JsonProperty("SECTIONS")
        private val sectionContainer: SessionSections?,
        @JsonProperty("OTHER_CONTENT")
        val otherContent: OtherContent
) {
    /**
     * Built once, on the first read of content, then cached. Kotlin's default lazy is
     * synchronized, so concurrent first reads share one instance. If SECTIONS is absent or has no
     * detector, a new StaticDetector is used, so content is never null.
     */
    private val lazyContent by lazy {
        sectionContainer?.detector ?: Detector.StaticDetector()
    }

    /**
     * Every read returns the same cached detector, which SessionContainer combines across
     * sessions.
     */
    val content get() = lazyContent

    /**
     * Recomputed on each read. A missing ESTIMATES container, or a null list inside it, yields an
     * empty list.
     */
    val estimateList: List<Estimate>
        get() = estimateContainer?.estimates ?: listOf()

    /**
     * Recomputed on each read. A missing SECTIONS container, or null items, yields an empty list.
     */
    val sectionItems: List<SessionSection>
        get() = sectionContainer?.items ?: listOf()
}
