package com.torrodex.coach.domain.entities.coaching.common

/**
 * One part of a session (warm-up, exercise, recovery...), with its picture, video and estimates.
 */
data class Section(
    val id: Int,
    val position: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val videoUrl: String,
    val estimates: List<Estimate>
)
