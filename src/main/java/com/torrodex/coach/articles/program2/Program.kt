/*
 * Describes a full training program as read from JSON by Jackson, with each constructor parameter
 * bound to an upper-case key through @JsonProperty. Sessions, calendar and media arrive as nested
 * container objects. The properties in the class body unwrap them, so callers reach the inner
 * collections without walking the containers. Only summary is cached; the other derived properties
 * read their container again on each access.
 */
package com.torrodex.coach.articles.program2

import android.net.Uri
import com.torrodex.coach.articles.deserializers.StringDeserializer
import com.torrodex.coach.articles.model2.Accessories
import com.torrodex.coach.articles.model2.Coach
import com.torrodex.coach.articles.model2.Commercial
import com.torrodex.coach.articles.model2.ItemState
import com.torrodex.coach.articles.model2.MediaContainer
import com.torrodex.coach.articles.model2.NextActivity
import com.torrodex.coach.articles.model2.OtherContent
import com.torrodex.coach.articles.model2.Sport
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

/**
 * Only sport, goalId, subGoalId and publishingDate are declared nullable. Accessories and
 * nextActivities have Kotlin defaults that apply when a constructor call omits them.
 */
data class Program(
    @JsonProperty("MODEL_ID") val modelId: String,
    @JsonProperty("TITLE") val title: String,
    @JsonProperty("POSITION") val position: Int,
    @JsonProperty("AUTHOR") val author: String,
    @JsonProperty("AUTHORLINK") val authorLink: Uri,
    @JsonProperty("SPORTS") val sport: Sport?,
    @JsonProperty("COACH") val coachList: ArrayList<Coach>,
    @JsonProperty("LANG") @JsonDeserialize(using = StringDeserializer::class) val language: String,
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
    @JsonProperty("SESSIONS") val sessionContainer: SessionContainer,
    @JsonProperty("CALENDAR") val calendar: ProgramCalendar,
    @JsonProperty("MEDIAS") val medias: MediaContainer,
    @JsonProperty("ACCESSORIES") val accessories: Accessories = Accessories(),
    @JsonProperty("STATE") val state: ItemState,
    @JsonProperty("NEXT_ACTIVITIES") val nextActivities: List<NextActivity> = emptyList()
) {

    /**
     * The lazy delegate evaluates lazySessions once, on first read, and returns that same result
     * afterwards.
     */
    val summary by lazy {
        sessionContainer.lazySessions
    }

    /**
     * Returns null when coachList is empty instead of throwing.
     */
    val firstCoach
        get() = coachList.firstOrNull()

    val calendarSessions
        get() = calendar.sessions

    val sessionList
        get() = sessionContainer.sessions

    val mediaMap
        get() = medias.medias
}
