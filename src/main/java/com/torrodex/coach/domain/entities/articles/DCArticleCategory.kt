package com.torrodex.coach.domain.entities.articles

/**
 * A category of advices of one sport.
 */
data class DCArticleCategory(val id: String, val name: String, val imageUrl: String)
