/*
 * A numbered section entry with title, description, image and video URLs; it passes 1 to
 * SimpleSessionViewItem.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

data class SectionViewItem(
    val title: String,
    val number: Int,
    val description: String,
    val imageUrl: String,
    val videoUrl: String
    ) : SimpleSessionViewItem(1)
