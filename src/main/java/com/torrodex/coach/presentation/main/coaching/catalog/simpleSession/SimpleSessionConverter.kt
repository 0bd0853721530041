/*
 * Builds the ordered row models for a simple session screen from domain entities. convert produces
 * the whole list in a fixed order, including a rating row with no data and an associated advice
 * row built without loaded advices. The adapter can later replace those two rows in place.
 * generateHistory and generateAssociatedAdvices are public so callers can build those rows on
 * their own, for example once advice details have loaded.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivity
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.extensions.checkIfNotEmpty

import java.util.LinkedList

import javax.inject.Inject

class SimpleSessionConverter @Inject constructor() {

    companion object {
        @JvmStatic
        private val log by lazyLogger()
    }

    /**
     * The order is: the commercial row, added only when its image description is non-blank; the
     * general row; one row per section; the coach advice row, added only when the pre-session
     * message is non-blank; the rating row; and the associated advice row. A session with an image
     * description, two sections and a blank message gives six rows.
     */
    fun convert(session: SimpleSession): List<SimpleSessionViewItem> {
        return LinkedList<SimpleSessionViewItem>().apply {
            if (session.hasImageDescription) {
                val imageDescription = session.anyImageDescription
                add(SimpleSessionCommercialItem(imageDescription))
            }

            add(generateGeneralSimpleSessionItem(session))
            addAll(generateSections(session as CoachedActivity))

            if (session.otherContent.preSessionMessage.isNotBlank()) {
                add(
                    CoachAdviceViewItem(
                        description = session.otherContent.preSessionMessage,
                        coach = session.coach
                    )
                )
            }

            // This starts empty because no review data is passed in here, and it is the row that
            // the adapter's updateRating later replaces.
            add(RatingViewItem(null))
            add(generateAssociatedAdvices(session))
        }
    }

    /**
     * Only the first activity is flagged true and every other one is flagged false. An empty input
     * gives an empty list.
     */
    fun generateHistory(input: List<DCActivity>): List<HistoryViewItem> {
        return input.mapIndexed { index, activity ->
            HistoryViewItem(activity, index == 0)
        }
    }

    private fun generateGeneralSimpleSessionItem(input: SimpleSession) =
        GeneralViewItem(input.description, input.commercial.description)


    /**
     * The row number is copied from each section's position field as is, not from its index in the
     * list.
     */
    private fun generateSections(input: CoachedActivity) =
        input.sections.map {
            SectionViewItem(
                title = it.title,
                number = it.position,
                description = it.description,
                imageUrl = it.imageUrl.checkIfNotEmpty(),
                videoUrl = it.videoUrl.checkIfNotEmpty()
            )
        }


    /**
     * For each article, a loaded advice found under its adviceUid replaces it and supplies its
     * review stats. Otherwise the article is used as is with null stats. With articles "a" and "b"
     * and a map holding only "a", "a" gets the loaded advice and its stats, while "b" keeps the
     * original and has no stats.
     */
    fun generateAssociatedAdvices(
        input: CoachedActivity,
        advices: Map<String, DCAdvice> = emptyMap()
    ) = AssociatedAdviceViewItem(
        input.otherContent.articles.map {
            val article = advices[it.adviceUid] ?: it
            CarouselItemConverter.resourceOf(
                article,
                advices[it.adviceUid]?.reviewStats
            )
        })

    /**
     * True if the commercial image description is non-blank.
     */
    private val SimpleSession.hasImageDescription
        get() = !this.commercial.imageDescription.isNullOrBlank()

    /**
     * The commercial image description, the only one the domain session carries.
     */
    private val SimpleSession.anyImageDescription
        get() = commercial.imageDescription
}
