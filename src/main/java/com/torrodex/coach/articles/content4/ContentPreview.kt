package com.torrodex.coach.articles.content4

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.reviews2.ReviewStats

data class ContentPreview(
    val modelId: String,
    val brand: SportType,
    val title: String,
    val image: String,
    val frequency: Int = -100,
    val type: ContentType,
    val stats: ReviewStats?
) {
    companion object
}
