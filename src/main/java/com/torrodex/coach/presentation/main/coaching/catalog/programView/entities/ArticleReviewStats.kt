/*
 * Holds review statistics as a map from string keys to DCReviewStats.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import com.torrodex.coach.domain.entities.review.DCReviewStats

data class ArticleReviewStats(val values: Map<String, DCReviewStats>)
