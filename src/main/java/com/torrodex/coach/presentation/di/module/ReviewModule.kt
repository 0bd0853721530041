/*
 * Builds the review screen scope from the reviewed activity's data, the review mode and the view
 * model, each bound as the given instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.ActivityReviewProvider
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.interactors.ActivityReviewInteractor
import com.torrodex.coach.presentation.main.report.module.review.ReviewMode
import com.torrodex.coach.presentation.main.report.module.review.ReviewViewModel
import toothpick.config.Module

class ReviewModule(
    viewModel: ReviewViewModel,
    activityData: ActivityData,
    mode: ReviewMode
) : Module() {

    init {
        bind(ActivityData::class.java).toInstance(activityData)
        bind(ReviewMode::class.java).toInstance(mode)

        bind(ReviewViewModel::class.java).toInstance(viewModel)

        // Requests for ActivityReviewProvider resolve to one ActivityReviewInteractor, created by
        // Toothpick and shared within this scope.
        bind(ActivityReviewProvider::class.java).to(ActivityReviewInteractor::class.java).singleton()
    }
}
