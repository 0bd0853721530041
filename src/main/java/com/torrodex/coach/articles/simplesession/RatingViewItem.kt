/*
 * Ratings row whose overview may be null; SessionItemsAdapter.updateOverview rebuilds it in place.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.articles.reviews3.ReviewOverview

data class RatingViewItem(val overview: ReviewOverview?) : SessionItem(SessionItemsAdapter.VIEW_TYPE_RATINGS)
