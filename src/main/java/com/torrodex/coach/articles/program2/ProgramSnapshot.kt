/*
 * Holds one program's metadata as Jackson reads it from a JSON object. Each upper-case key is
 * bound to a constructor parameter through JsonProperty. The keys must match exactly; for example,
 * the sport comes from the plural key SPORTS. Being a data class, it gives value equality and
 * copy.
 */
package com.torrodex.coach.articles.program2

import android.net.Uri
import com.torrodex.coach.articles.deserializers.StringDeserializer
import com.torrodex.coach.articles.model2.Coach
import com.torrodex.coach.articles.model2.Commercial
import com.torrodex.coach.articles.model2.ItemState
import com.torrodex.coach.articles.model2.NextActivity
import com.torrodex.coach.articles.model2.OtherContent
import com.torrodex.coach.articles.model2.Sport
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

/**
 * Only sport, goalId, subGoalId and publishingDate may be null. The language field is read through
 * StringDeserializer instead of the default string handling. coachList and nextActivities default
 * to empty collections when a caller builds the object without them.
 */
data class ProgramSnapshot(

    @JsonProperty("MODEL_ID") val modelId: String,
    @JsonProperty("TITLE") val title: String,
    @JsonProperty("POSITION") val position: Int,
    @JsonProperty("AUTHOR") val author: String,
    @JsonProperty("AUTHORLINK") val authorLink: Uri,
    @JsonProperty("SPORTS") val sport: Sport?,
    @JsonProperty("LANG")
    @JsonDeserialize(using = StringDeserializer::class)
    val language: String,

    @JsonProperty("WEEKS") val weeks: Int,
    @JsonProperty("FREQUENCY") val frequency: Int,
    @JsonProperty("LEVEL") val level: Int,
    @JsonProperty("GOAL") val goalId: Int?,
    @JsonProperty("SUBGOAL") val subGoalId: Int?,
    @JsonProperty("BRAND_ID") val brandId: Int,
    @JsonProperty("MIN_REST") val minimumRest: Int,
    @JsonProperty("CREATED_AT") val creationDate: Date,
    @JsonProperty("PUBLISHED_AT") val publishingDate: Date?,

    @JsonProperty("COMMERCIAL") val commercial: Commercial,
    @JsonProperty("OTHER_CONTENT") val otherContent: OtherContent,

    @JsonProperty("COACH") val coachList: @JvmSuppressWildcards ArrayList<Coach> = ArrayList(),
    @JsonProperty("STATE") val state: ItemState,
    @JsonProperty("NEXT_ACTIVITIES") val nextActivities: List<NextActivity> = emptyList()

)
