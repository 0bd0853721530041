/*
 * Lightweight advice with only the AdviceModel fields. Unlike Advice it is Serializable, so Java
 * serialization also needs any non-null stats object to be serializable.
 */
package com.torrodex.coach.articles.advice

import com.torrodex.coach.domain.entities.review.DCReviewStats
import java.io.Serializable

data class AdvicePreview(
        override val adviceUid: String,
        override val title: String,
        override val photo: String,
        override val stats: DCReviewStats?
) : AdviceModel, Serializable {

    override fun toString(): String {
        return "DCAdvicePreview(adviceUid=" + adviceUid + ", title=" + title + ", photo=" + photo + ", stats=" + stats + ")"
    }
}
