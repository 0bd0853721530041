/*
 * Common read view over full and preview advice: the uid, photo, title and optional review stats.
 */
package com.torrodex.coach.articles.advice

import com.torrodex.coach.domain.entities.review.DCReviewStats
interface AdviceModel {
    val adviceUid: String
    val photo: String
    val title: String
    val stats: DCReviewStats?
}
