/*
 * Holds one session of a training program as a CoachingPlan: program and session ids, display
 * text, locale, sport, author, level and estimates, plus the content, sections and states it
 * overrides from CoachingPlan.
 */
package com.torrodex.coach.articles.program

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.coaching2.Author
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.articles.coaching2.CoachingPlan
import com.torrodex.coach.articles.coaching2.Estimate
import com.torrodex.coach.articles.coaching2.OtherContent
import com.torrodex.coach.coaching.output.coaching.Section
import java.util.Locale

data class ProgramSession(
    val programModelId: String,
    override val sessionModelId: String,
    val title: String,
    val description: String,
    val imageDescription: String,
    val language: Locale,
    val brand: SportType,
    val sportId: Int,
    val author: Author,
    val level: Int,
    val estimates: List<Estimate>,
    override val otherContent: OtherContent,
    override val sections: List<Section>,
    override val states: List<CoachedActivityState>
) : CoachingPlan() {

    /**
     * Declared in the body, so it is the same for every instance and is left out of the data-class
     * equals, hashCode, copy and toString.
     */
    val sessionType = SessionKind.PROGRAM_SESSION
}
