/*
 * Models one coaching plan of the simple-session kind by extending CoachingPlan and overriding its
 * session model id, other content, sections and states from constructor values. As a data class,
 * it gets value equality and copy over all constructor fields, of which only coach and
 * simpleGoalId are nullable.
 */
package com.torrodex.coach.articles.session3

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.articles.coaching2.Author
import com.torrodex.coach.articles.coaching2.Coach
import com.torrodex.coach.articles.coaching2.CoachedActivityState
import com.torrodex.coach.articles.coaching2.CoachingPlan
import com.torrodex.coach.articles.coaching2.Commercial
import com.torrodex.coach.articles.coaching2.Estimate
import com.torrodex.coach.articles.coaching2.OtherContent
import com.torrodex.coach.coaching.output.coaching.Section
import java.util.Locale

/**
 * An immutable coaching plan
 */
data class SimpleSession(
    override val sessionModelId: String,
    val simpleGoalId: Int?,
    val title: String,
    val description: String,
    val imageDescription: String,
    val commercial: Commercial,
    val coach: Coach?,
    val language: Locale,
    val brand: SportType,
    val sportId: Int,
    val estimates: List<Estimate>,
    override val otherContent: OtherContent,
    val image: String,
    val author: Author,
    val level: Int,
    override val sections: List<Section>,
    override val states: List<CoachedActivityState>,
    val coachingState: ItemStatus
) : CoachingPlan() {

    /**
     * Set in the body rather than the constructor, so the generated equals, hashCode, copy and
     * toString leave it out.
     */
    override val sessionType: SessionKind = SessionKind.SIMPLE_SESSION

}
