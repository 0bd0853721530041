/*
 * Turns a program session bundle into the ordered view items of the session screen, with helpers
 * for the associated advice carousel and activity history. convert reads the bundle's session and
 * appends items in display order. It asks getButtonState to derive the media button state from the
 * session's events and the caller's cached flag. The class keeps no state, so its calls need no
 * order.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.coaching.common.Coach
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivity
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionBundle
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.extensions.checkIfNotEmpty
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.GeneralViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HistoryViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionCommercialItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.SectionViewItem
import com.torrodex.coach.domain.entities.DCActivity
import java.util.LinkedList
import javax.inject.Inject

class ProgramSessionConverter @Inject constructor() {

    /**
     * The result's order is fixed: an optional commercial banner, the general item, one item per
     * section, the coach's pre-session message, then the advice carousel when the session has
     * articles.
     */
    fun convert(bundle: ProgramSessionBundle, cached: Boolean): List<ProgramSessionViewItem> {
        val items = LinkedList<ProgramSessionViewItem>()
        val session = bundle.session
        with(session) {
            // A null or blank image description adds no banner, so the general item comes first.
            imageDescription?.takeIf { it.isNotBlank() }?.run(::ProgramSessionCommercialItem)?.let(items::add)
            generateGeneralProgramItem(bundle, cached).also(items::add)
            items.addAll(generateSections(session))
            otherContent.preSessionMessage
                    .let { generateCoachAdvice(preSessionMessage = it, coach = bundle.coach) }
                    .also(items::add)
            // Uses the default empty advice map, so each carousel resource is built from the
            // article itself with no review stats.
            generateAssociatedAdvices(session)?.also(items::add)
        }
        return items
    }

    fun generateAssociatedAdvices(
            input: CoachedActivity,
            advices: Map<String, DCAdvice> = emptyMap()
    ): AssociatedAdviceViewItem? {
        // resources can't be missing if `advices` are missing
        val resources = input.otherContent.articles.map {
            // When an article's advice uid has no entry in the map, the article itself is used and
            // the review stats are null. For example, two articles with only one uid in the map
            // give one advice-based resource and one article-based resource.
            val advice = advices[it.adviceUid]
            CarouselItemConverter.resourceOf(advice ?: it, advice?.reviewStats)
        }
        // No articles means no carousel item at all, not an empty one.
        return if (resources.isEmpty()) null else AssociatedAdviceViewItem(resources)
    }

    fun generateHistory(input: List<DCActivity>): List<HistoryViewItem> {
        // Only the first activity is flagged true, and empty input gives an empty list.
        return input.mapIndexed { index: Int, activity: DCActivity ->
            HistoryViewItem(activity, index == 0)
        }
    }

    private fun generateGeneralProgramItem(bundle: ProgramSessionBundle, cached: Boolean): GeneralViewItem {
        return GeneralViewItem(
                boldDescription = bundle.session.description,
                buttonState = getButtonState(bundle, cached)
        )
    }

    private fun generateSections(input: CoachedActivity) = input.sections.map {
        SectionViewItem(
                title = it.title,
                number = it.position,
                description = it.description,
                imageUrl = it.imageUrl.checkIfNotEmpty(),
                videoUrl = it.videoUrl.checkIfNotEmpty()
        )
    }

    private fun generateCoachAdvice(preSessionMessage: String, coach: Coach) = CoachAdviceViewItem(
            description = preSessionMessage,
            coach = coach
    )

    private fun getButtonState(bundle: ProgramSessionBundle, cached: Boolean): SessionMediaLoadingEvent {
        // True when at least one event in any state is an image or a video.
        val hasMedia = bundle.session.states.asSequence()
                .flatMap { it.events.asSequence() }
                .filter { it.eventType == CoachingEventType.IMAGE || it.eventType == CoachingEventType.VIDEO }
                .toList()
                .isNotEmpty()
        // The media check comes before cached, so a cached session with no image or video events
        // still gets HAS_NO_MEDIA with 0. A cached session with media gets LOADED at 100, and an
        // uncached one gets NOT_LOADED at 0.
        return when {
            hasMedia.not() -> SessionMediaLoadingEvent(SessionMediaState.HAS_NO_MEDIA, 0)
            cached -> SessionMediaLoadingEvent(SessionMediaState.LOADED, 100)
            else -> SessionMediaLoadingEvent(SessionMediaState.NOT_LOADED, 0)
        }
    }
}
