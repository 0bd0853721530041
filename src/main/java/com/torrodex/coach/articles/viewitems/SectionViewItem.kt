/*
 * Section entry with media URLs, where the private description still takes part in equals and
 * toString.
 */
package com.torrodex.coach.articles.viewitems

data class SectionViewItem(val title: String, val number: Int, private val description: String, val imageUrl: String, val videoUrl: String) : ViewItem(SECTION_VIEW_ITEM)
