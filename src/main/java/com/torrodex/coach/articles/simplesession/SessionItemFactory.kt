/*
 * Turns a simple session into the ordered rows of its screen list and maps a plan's articles into
 * one carousel item. buildItems is the entry point: it calls the private header and section
 * builders and buildArticles, passing the session wherever a CoachingPlan is expected. Optional
 * rows appear only when their data is present, so the list length varies from one session to the
 * next.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionCommercialItem

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.SectionViewItem

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.RatingViewItem

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.GeneralViewItem

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem

import androidx.annotation.VisibleForTesting
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.coaching2.CoachingPlan
import com.torrodex.coach.articles.extensions.fallbackIfBlank
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.articles.shopsdata.ShopsWidgetData
import com.torrodex.coach.articles.support.lazyLogger
import java.util.LinkedList

@VisibleForTesting
class SessionItemFactory {

    /**
     * Row order is fixed: commercial, header, one row per section, coach advice, rating, articles,
     * feedback. The commercial row is added when either an image description or shop data exists,
     * so a session with neither starts at the header. The rating row starts with no stats, and the
     * articles are built without advice details.
     */
    fun buildItems(session: SimpleSession, questionsAvailable: Boolean, shopsWidgetData: ShopsWidgetData?): List<SessionItem> {
        val items = LinkedList<SessionItem>()
        if (session.anyImageDescription != null || shopsWidgetData != null) {
            items.add(SimpleSessionCommercialItem(session.anyImageDescription, shopsWidgetData))
        }
        items.add(createHeader(session))
        items.addAll(createContentItems(session))

        // A blank message, including one of only whitespace, produces no advice row.
        if (session.otherContent.preSessionMessage.isNotBlank()) {
            items.add(CoachAdviceViewItem(session.otherContent.preSessionMessage, session.coach))
        }

        items.add(RatingViewItem(null))
        items.add(buildArticles(session))
        // The feedback row always starts in the FREE form state.
        if (questionsAvailable) {
            items.add(SimpleSessionFeedbackItem(QuestionFormState.FREE))
        }
        return items
    }

    /**
     * Each article is looked up by its advice uid. A hit supplies both the details and their
     * stats; a miss falls back to the article itself with null stats. With the default empty map
     * every article misses, so two articles give two carousel entries built from the articles
     * alone, in the plan's order.
     */
    fun buildArticles(plan: CoachingPlan, advices: Map<String, Advice> = emptyMap()): AssociatedAdviceViewItem {
        return plan.otherContent.articles
            .asSequence()
            .map { it to advices[it.adviceUid] }
            .map {
                CarouselItemFactory.fromAdviceDetails(
                    it.second ?: it.first,
                    it.second?.stats
                )
            }
            .toList()
            .let { AssociatedAdviceViewItem(it) }
    }

    private fun createHeader(session: SimpleSession): GeneralViewItem {
        return GeneralViewItem(
            title = session.description,
            description = session.commercial.description
        )
    }

    // The commercial image description wins; the session's own one is the fallback. Blank counts as missing.
    private val SimpleSession.anyImageDescription: String?
        get() = commercial.imageDescription?.takeIf { it.isNotBlank() }
            ?: imageDescription.takeIf { it.isNotBlank() }

    @VisibleForTesting
    internal fun wrapWithFirstFlag(input: List<DCActivity>): List<ActivityViewItem> {
        // Only index 0 is flagged, so three activities yield true, false, false; an empty input
        // gives an empty list.
        return input.mapIndexed { index, it -> ActivityViewItem(it, index == 0) }
    }

    /**
     * There is one section row per plan section, in the same order, and the image and video URLs
     * go through fallbackIfBlank first.
     */
    private fun createContentItems(input: CoachingPlan): List<SectionViewItem> {
        return input.sections
            .map {
                SectionViewItem(
                    it.title,
                    it.number,
                    it.description,
                    it.imageUrl.fallbackIfBlank(),
                    it.videoUrl.fallbackIfBlank()
                )
            }
    }

    private companion object {
        val logger by lazyLogger()
    }
}
