/*
 * Turns domain objects into the CarouselItem subtypes that CarouselAdapter shows, usually keeping
 * the original object as the item's source.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview
import com.torrodex.coach.domain.entities.personalized.HighlightArgument
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.settings.discover.DiscoverItem

import org.joda.time.LocalDate

object CarouselItemConverter {

    /**
     * The cast picks the two-argument overload, which is passed the advice's own review stats.
     */
    fun resourceOf(advice: DCAdvice): ResourceCarouselItem {
        return resourceOf(advice as DCAdviceBasic, advice.reviewStats)
    }

    /**
     * Without stats the item gets no rating or review count; otherwise the average rating is
     * converted to a Float.
     */
    fun resourceOf(advice: DCAdviceBasic, stats: DCReviewStats?)
            = if (stats == null) ResourceCarouselItem(advice.title, advice.photo, source = advice)
              else ResourceCarouselItem(advice.title, advice.photo, rating = stats.averageRating.toFloat(), reviewNumber = stats.reviewsCount, source = advice)

    /**
     * The else branch passes arguments by position, so their order must match the
     * ResourceCarouselItem constructor; showRating is passed in both branches.
     */
    fun resourceOf(preview: DCPersonalizedContentPreview, stats: DCReviewStats?, showRating: Boolean = true)
            = if (stats == null) ResourceCarouselItem(preview.title, preview.image, preview.sportId, showRating = showRating, source = preview)
              else ResourceCarouselItem(preview.title, preview.image, preview.sportId, stats.averageRating.toFloat(), stats.reviewsCount, showRating, preview)

    fun activityOf(activity: DCActivity)
            = ActivityCarouselItem(activity.name, activity.bestPracticeDay, activity.thumbnail, activity.sportId, activity)

    /**
     * A null date falls back to today.
     */
    fun programOf(preview: DCPersonalizedContentPreview, date: LocalDate?)
            = ProgramUnderwayCarouselItem(preview.title, preview.image, preview.sportId, date ?: LocalDate.now(), preview)

    /**
     * A goal in the highlight yields a GoalCarouselItem whose source is the goal, not the preview;
     * otherwise the result is a resource item with the highlight's stats, or none if highlight is
     * null.
     */
    fun highlightOf(preview: DCPersonalizedContentPreview, highlight: HighlightArgument?): CarouselItem {
        val goal = highlight?.goal
        return if (goal != null) GoalCarouselItem(preview.title, preview.image, preview.sportId, goal)
               else resourceOf(preview, highlight?.reviewStats)
    }

    fun discoverOf(item: DiscoverItem) = DiscoverCarouselItem(item.fullTitleRes, item.subtitleRes, item.smallPicRes, item)
}
