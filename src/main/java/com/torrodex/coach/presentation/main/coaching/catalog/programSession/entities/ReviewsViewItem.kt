/*
 * A reviews row holding a Float rating and the reviews count.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

data class ReviewsViewItem(val rating: Float, val reviewsNumber: Int) : ProgramSessionViewItem(reviews)
