package com.torrodex.coach.domain.entities

/**
 * What the review screen shows and edits of one activity: its name, comment, tags and pictures.
 */
data class ReviewFields(
        val activityName: String,
        val comment: String,
        val tags: List<String>,
        val thumbnail: String,
        val images: List<String>
)
