/*
 * Turns domain objects (activities, discover partners, personalized previews and advice) into
 * carousel entries. Each builder copies the fields the entry shows and keeps the input as source.
 * The methods hold no state and can be called in any order. fromPreview and fromAdvice pass their
 * work on to the other builders.
 */
package com.torrodex.coach.articles.carousel2

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.AdviceModel
import com.torrodex.coach.articles.discover.DiscoverPartner
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.domain.entities.review.DCReviewStats
import org.joda.time.LocalDate

object CarouselItemFactory {

    fun fromActivity(activity: DCActivity) = ActivityCarouselItem(
            title = activity.name,
            sessionDate = activity.bestPracticeDay,
            imageUrl = activity.imageUrl,
            sportId = activity.sportId,
            source = activity
    )

    fun fromDiscoverContent(item: DiscoverPartner) = DiscoverCarouselItem(
            title = item.fullTitleRes,
            description = item.subtitleRes,
            imageRes = item.smallPicRes,
            source = item
    )

    /**
     * SimpleItem previews go to fromResourcePreview. An ExtendedItem preview becomes a
     * GoalCarouselItem whose source is the preview's argument rather than the preview itself, so
     * equality for that entry compares the argument.
     */
    fun fromPreview(preview: PersonalizedItem) = when (preview) {
        is PersonalizedItem.SimpleItem -> fromResourcePreview(preview)
        is PersonalizedItem.ExtendedItem -> GoalCarouselItem(
                title = preview.title,
                imageUrl = preview.image,
                sportId = preview.brand.id,
                source = preview.argument
        )
    }

    /**
     * A null date falls back to LocalDate.now() in the default time zone at call time. Two calls
     * with null can therefore give different nextSession values if midnight passes between them.
     */
    fun fromUnderwayPreview(preview: PersonalizedItem, date: LocalDate?) = ProgramUnderwayCarouselItem(
            title = preview.title,
            imageUrl = preview.image,
            sportId = preview.brand.id,
            nextSession = date ?: LocalDate.now(),
            source = preview
    )

    /**
     * The advice supplies both the model and its own stats.
     */
    fun fromAdvice(advice: Advice) = fromAdviceDetails(advice, advice.stats)

    fun fromAdviceDetails(advice: AdviceModel, stats: DCReviewStats?) = ResourceCarouselItem(
            title = advice.title,
            imageUrl = advice.photo,
            stats = stats,
            source = advice
    )

    fun fromResourcePreview(preview: PersonalizedItem) = ResourceCarouselItem(
            title = preview.title,
            imageUrl = preview.image,
            sportId = preview.brand.id,
            stats = preview.stats,
            source = preview
    )
}
