/*
 * Maps one coaching session from JSON whose uppercase keys are set by @JsonProperty, covering its
 * summary, other content and optional estimates and sections. The estimate and section wrappers
 * stay private and nullable, and the public estimates and sections properties unwrap them, so
 * callers get an empty list when a block is missing. The issue detector comes from the section
 * wrapper and falls back to IssueDetector.Static when the SECTIONS block or its detector is null.
 */
package com.torrodex.coach.coaching.output.coaching.program

import android.net.Uri
import com.torrodex.coach.coaching.helper.IssueDetector
import com.torrodex.coach.coaching.output.coaching.Estimate
import com.torrodex.coach.coaching.output.coaching.EstimateContainer
import com.torrodex.coach.coaching.output.coaching.OtherContent
import com.torrodex.coach.coaching.output.coaching.Section
import com.torrodex.coach.coaching.output.coaching.SectionContainer
import com.torrodex.coach.coaching.output.coaching.Summary
import com.torrodex.coach.coaching.transformer.LanguageDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

public data class Session(
        @JsonProperty("MODEL_ID") val modelId: String,
        @JsonProperty("GOAL") val goalId: Int?,
        @JsonProperty("SUBGOAL") val subGoalId: Int?,
        @JsonProperty("TITLE") val title: String,
        @JsonProperty("DESCRIPTION") val description: String,
        @JsonProperty("IMAGE_DESCRIPTION") val imageDescription: String = "",
        @JsonProperty("AUTHOR") val author: String,
        @JsonProperty("AUTHORLINK") val authorLink: Uri,
        @JsonDeserialize(using = LanguageDeserializer::class) @JsonProperty("LANG") val language: String,
        @JsonProperty("CREATED_AT") val creationDate: Date,
        @JsonProperty("PUBLISHED_AT") val publishingDate: Date?,
        @JsonProperty("SUMMARY") val summary: Summary,
        @JsonProperty("ESTIMATES") private val estimateContainer: EstimateContainer?,
        @JsonProperty("SECTIONS") private val sectionContainer: SectionContainer?,
        @JsonProperty("OTHER_CONTENT") val otherContent: OtherContent
) {
    /**
     * This is worked out again on each read and not stored, so a null ESTIMATES block gives an
     * empty list, not null.
     */
    val estimates: List<Estimate>
        get() = estimateContainer?.estimates ?: emptyList()

    val sections: List<Section>
        get() = sectionContainer?.sections ?: emptyList()

    /**
     * The detector is built once on first read and then reused, and Kotlin's default lazy keeps
     * that first build synchronized across threads.
     */
    val detector: IssueDetector by lazy { sectionContainer?.detector ?: IssueDetector.Static() }
}
