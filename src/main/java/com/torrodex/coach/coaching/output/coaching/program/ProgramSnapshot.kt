/*
 * Holds one program's summary as Jackson reads it from JSON, with each field bound to an
 * upper-case key such as MODEL_ID or AUTHORLINK, and LANG passed through LanguageDeserializer.
 * Coaches arrive as a private list under COACH and are exposed only through a single-coach
 * property.
 */
package com.torrodex.coach.coaching.output.coaching.program

import android.net.Uri
import com.torrodex.coach.coaching.output.coaching.Coach
import com.torrodex.coach.coaching.output.coaching.Commercial
import com.torrodex.coach.coaching.output.coaching.OtherContent
import com.torrodex.coach.coaching.transformer.LanguageDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date

data class ProgramSnapshot(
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
        @JsonProperty("LANG")
        @JsonDeserialize(using = LanguageDeserializer::class)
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
        @JsonProperty("PUBLISHED_AT", required = false)
        val publishingDate: Date?,
        @JsonProperty("COMMERCIAL")
        val commercial: Commercial,
        @JsonProperty("OTHER_CONTENT")
        val otherContent: OtherContent,
        @JsonProperty("COACH", required = false)
        private val coachList: ArrayList<Coach> = ArrayList()
) {

   /**
    * Reads the first element of the list on every access, so any further coaches are ignored. When
    * the list is empty, such as the default empty ArrayList, first() throws NoSuchElementException
    * rather than returning null.
    */
   val coach: Coach
      get() = coachList.first()

}
