/*
 * Binds one program record from JSON with upper-case keys onto Kotlin properties through Jackson
 * annotations, using LanguageDeserializer for the LANG value. The coach list and the session,
 * calendar and media containers are held privately and reached only through derived members:
 * sessions and detector come from the session container, programWeeks from the calendar, getMedias
 * from the media container and coach from the coach list. GOAL, SUBGOAL and PUBLISHED_AT are the
 * only nullable fields.
 */
package com.torrodex.coach.coaching.output.coaching.program

import android.net.Uri
import com.torrodex.coach.coaching.helper.IssueDetector
import com.torrodex.coach.coaching.output.coaching.AccessoryContainer
import com.torrodex.coach.coaching.output.coaching.Coach
import com.torrodex.coach.coaching.output.coaching.Commercial
import com.torrodex.coach.coaching.output.coaching.Media
import com.torrodex.coach.coaching.output.coaching.Medias
import com.torrodex.coach.coaching.output.coaching.OtherContent
import com.torrodex.coach.coaching.transformer.LanguageDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

data class Program(
    @JsonProperty("MODEL_ID")
    val modelId: String,
    @JsonProperty("TITLE")
    val title: String,
    @JsonProperty("POSITION")
    val position: Int,
    @JsonProperty("AUTHOR")
    val author: String,
    @JsonProperty("AUTHORLINK")
    val authorLink: Uri,
    @JsonProperty("COACH")
    private val coachList: ArrayList<Coach>,
    @JsonDeserialize(using = LanguageDeserializer::class)
    @JsonProperty("LANG")
    val language: String,
    @JsonProperty("WEEKS")
    val weeks: Int,
    @JsonProperty("FREQUENCY")
    val frequency: Int,
    @JsonProperty("LEVEL")
    val level: Int,
    @JsonProperty("GOAL")
    val goalId: Int?,
    @JsonProperty("SUBGOAL")
    val subGoalId: Int?,
    @JsonProperty("BRAND_ID")
    val brandId: Int,
    @JsonProperty("MIN_REST")
    val minimumRest: Int,
    @JsonProperty("CREATED_AT")
    val creationDate: Date,
    @JsonProperty("PUBLISHED_AT")
    val publishingDate: Date?,
    @JsonProperty("COMMERCIAL")
    val commercial: Commercial,
    @JsonProperty("OTHER_CONTENT")
    val otherContent: OtherContent,
    @JsonProperty("SESSIONS")
    private val sessionContainer: SessionContainer,
    @JsonProperty("CALENDAR")
    private val calendar: ProgramCalendar,
    @JsonProperty("MEDIAS")
    private val medias: Medias,
    @JsonProperty("ACCESSORIES")
    private val accessories: AccessoryContainer = AccessoryContainer()
) {

    /**
     * Computed once, on first read, from the session container and then cached for this instance,
     * so later reads return the same Combiner.
     */
    val detector: IssueDetector.Combiner by lazy { sessionContainer.detector }
    /**
     * Exposes only the first entry of COACH; first() throws NoSuchElementException when that list
     * is empty.
     */
    val coach: Coach
        get() = coachList.first()

    fun getMedias(): Map<String, Media> = medias.medias

    /**
     * Unlike detector, these getters are not cached and read their container again on each access.
     */
    val programWeeks: List<ProgramWeek>
        get() = calendar.weeks
    val sessions: List<Session>
        get() = sessionContainer.sessions
}
