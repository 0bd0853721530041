/*
 * Video section row: title, number, description, and image and video URLs, using the video view
 * type.
 */
package com.torrodex.coach.articles.simplesession

data class SectionViewItem(
    val title: String,
    val number: Int,
    val description: String,
    val imageUrl: String,
    val videoUrl: String
) : SessionItem(SessionItemsAdapter.VIEW_TYPE_VIDEO)
