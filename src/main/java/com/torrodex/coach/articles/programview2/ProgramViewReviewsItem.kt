/*
 * Row of view type 3; overview defaults to null, so the item can be built with no arguments.
 */
package com.torrodex.coach.articles.programview2

import com.torrodex.coach.articles.reviews3.ReviewOverview

data class ProgramViewReviewsItem(val overview: ReviewOverview? = null) : ProgramViewItem(3)
