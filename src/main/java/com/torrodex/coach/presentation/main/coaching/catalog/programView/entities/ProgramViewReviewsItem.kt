/*
 * Reviews list item with view type 3; overview stays null unless a summary is passed.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto

data class ProgramViewReviewsItem(
    val overview: ReviewOverviewDto? = null
) : ProgramViewItem(reviews)
