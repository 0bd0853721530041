/*
 * Models a full session read from uppercase JSON keys. Its estimates, sections and medias sit in
 * nullable private containers. Public accessors unwrap those containers and return empty
 * collections when a container is null, so callers never touch the wrappers.
 */
package com.torrodex.coach.coaching.output.coaching.simplesession

import android.net.Uri
import com.torrodex.coach.coaching.helper.IssueDetector
import com.torrodex.coach.coaching.output.coaching.Coach
import com.torrodex.coach.coaching.output.coaching.Commercial
import com.torrodex.coach.coaching.output.coaching.Estimate
import com.torrodex.coach.coaching.output.coaching.EstimateContainer
import com.torrodex.coach.coaching.output.coaching.Media
import com.torrodex.coach.coaching.output.coaching.Medias
import com.torrodex.coach.coaching.output.coaching.OtherContent
import com.torrodex.coach.coaching.output.coaching.Section
import com.torrodex.coach.coaching.output.coaching.SectionContainer
import com.torrodex.coach.coaching.output.coaching.Summary
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * simpleGoalId holds only an Int from the SIMPLE_GOAL key, not a SimpleGoal object. Coach and
 * publishingDate may be null, while creationDate may not.
 */
data class SimpleSession(
    @JsonProperty("MODEL_ID")
    val modelId: String,
    @JsonProperty("TITLE")
    val title: String,
    @JsonProperty("DESCRIPTION")
    val description: String,
    @JsonProperty("IMAGE_DESCRIPTION")
    val imageDescription: String = "",
    @JsonProperty("AUTHOR")
    val author: String,
    @JsonProperty("AUTHORLINK")
    val authorLink: Uri,
    @JsonProperty("COACH")
    val coach: Coach?,
    @JsonProperty("LANG")
    val language: String,
    @JsonProperty("CREATED_AT")
    val creationDate: Date,
    @JsonProperty("PUBLISHED_AT")
    val publishingDate: Date?,
    @JsonProperty("COMMERCIAL")
    val commercial: Commercial,
    @JsonProperty("BRAND_ID")
    val brandId: Int,
    @JsonProperty("SIMPLE_GOAL")
    val simpleGoalId: Int?,
    @JsonProperty("SUMMARY")
    val summary: Summary,
    @JsonProperty("ESTIMATES")
    private val estimateContainer: EstimateContainer?,
    @JsonProperty("SECTIONS")
    private val sectionContainer: SectionContainer?,
    @JsonProperty("MEDIAS")
    private val medias: Medias?,
    @JsonProperty("OTHER_CONTENT")
    val otherContent: OtherContent
) {
    // Falls back to a default static detector when the session has no sections
    val detector: IssueDetector by lazy { sectionContainer?.detector ?: IssueDetector.Static() }

    /**
     * Reads through the nullable wrapper, so a session without MEDIAS yields an empty map rather
     * than null.
     */
    fun getMedias(): Map<String, Media> = medias?.medias ?: emptyMap()

    /**
     * Because this is a custom getter, each access re-reads the container instead of caching it. A
     * missing SECTIONS value gives an empty list.
     */
    val sections: List<Section>
        get() = sectionContainer?.sections ?: emptyList()
    /**
     * Uses the same fallback as sections, so a session with no ESTIMATES container returns an
     * empty list.
     */
    val estimates: List<Estimate>
        get() = estimateContainer?.estimates ?: emptyList()
}
