/*
 * Turns a loaded SessionSlot into the ordered view items of the session screen. The order is a
 * header with the description and media status, one item per section, a coach item with the
 * pre-session message, and an article carousel only when the session lists articles.
 * buildArticleItems can also be called on its own with full advice data to enrich the previews,
 * and markFirstItem flags the first entry of an activity history list. The builder keeps no state
 * between calls.
 */
package com.torrodex.coach.articles.programsession

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.AdviceModel
import com.torrodex.coach.articles.coaching2.Coach
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.coaching2.CoachingSession
import com.torrodex.coach.articles.extensions.fallbackIfBlank
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.program.SessionSlot
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem
import com.torrodex.coach.articles.viewitems.GeneralViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HistoryViewItem
import com.torrodex.coach.articles.viewitems.SectionViewItem
import com.torrodex.coach.articles.viewitems.ViewItem

import java.util.LinkedList

class SessionItemsBuilder {

    fun buildItems(bundle: SessionSlot, cached: Boolean): List<ViewItem> {
        // The order of the adds below is the display order.
        val result: MutableList<ViewItem> = LinkedList<ViewItem>()

        result.add(createHeaderItem(bundle, cached))
        val programSession = bundle.session
        result.addAll(createSessionItems(programSession))

        val coach = bundle.coach
        val preSessionMessage = bundle.session.otherContent.preSessionMessage
        result.add(createCoachItem(preSessionMessage, coach))

        // Called with no advice map, so the carousel is built from previews only and carries no
        // stats. A session without articles gets null, and the item is left out.
        val associatedAdvices = buildArticleItems(programSession)
        if (associatedAdvices != null) {
            result.add(associatedAdvices)
        }

        return result
    }

    /**
     * Each preview is looked up by adviceUid: a full advice replaces the preview and adds its
     * stats. With two previews and only one uid in the map, one item has stats and the other null.
     * No articles returns null, not an empty carousel.
     */
    fun buildArticleItems(input: CoachingSession, advices: Map<String, Advice> = emptyMap()): AssociatedAdviceViewItem? {
        val items = input.otherContent.articles
            .map { advicePreview ->
                val fullAdvice: Advice? = advices[advicePreview.adviceUid]
                val model: AdviceModel = fullAdvice ?: advicePreview
                CarouselItemFactory.fromAdviceDetails(model, fullAdvice?.stats)
            }

        return if (items.isEmpty()) null else AssociatedAdviceViewItem(items)
    }

    private fun createCoachItem(
        description: String,
        coach: Coach
    ): CoachAdviceViewItem {
        return CoachAdviceViewItem(
            description,
            coach
        )
    }

    private fun createHeaderItem(bundle: SessionSlot, cached: Boolean): GeneralViewItem {
        val description = bundle.session.description
        val loadingEvent = resolveMediaStatus(bundle, cached)

        return GeneralViewItem(description, loadingEvent)
    }

    private fun createSessionItems(exerciseModel: CoachingSession): List<SectionViewItem> {
        return exerciseModel.sections.map { section ->
            SectionViewItem(
                title = section.title,
                duration = section.number,
                comment = section.description,
                imageUrl = section.imageUrl.fallbackIfBlank(),
                mediaUrl = section.videoUrl.fallbackIfBlank()
            )
        }
    }

    private fun resolveMediaStatus(bundle: SessionSlot, cached: Boolean): SessionMediaLoadingEvent {
        // Events from every state are pooled, so one image or video event anywhere marks the
        // session as having media.
        val events = bundle.session.states.flatMap { state ->
            state.events
        }

        val hasMedia = events.any { event ->
            event.type == CoachingEventType.IMAGE || event.type == CoachingEventType.VIDEO
        }

        // Order matters: the no-media check wins over cached, so a cached session without image or
        // video events still reports HAS_NO_MEDIA at 0. A cached session with media reports LOADED
        // at 100.
        return when {
            !hasMedia -> SessionMediaLoadingEvent(
                state = SessionMediaState.HAS_NO_MEDIA,
                progress = 0
            )
            cached -> SessionMediaLoadingEvent(
                state = SessionMediaState.LOADED,
                progress = 100
            )
            else -> SessionMediaLoadingEvent(
                state = SessionMediaState.NOT_LOADED,
                progress = 0
            )
        }
    }

    /**
     * Only index 0 is flagged: three activities give true, false, false, and an empty input gives
     * an empty list.
     */
    fun markFirstItem(input: List<DCActivity>): List<HistoryViewItem> {
        return input.mapIndexed { index, activity ->
            HistoryViewItem(
                activity,
                index == 0
            )
        }
    }
}
