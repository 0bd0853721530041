/*
 * A rating entry holding a nullable review overview; it passes 4 to SimpleSessionViewItem.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto

data class RatingViewItem(
        val overview: ReviewOverviewDto?) : SimpleSessionViewItem(4)
