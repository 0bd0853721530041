/*
 * A section row with a title, a number, a description and image and video urls, all non-null.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

data class SectionViewItem(val title: String, val number: Int,
                           val description: String, val imageUrl: String, val videoUrl: String) : ProgramSessionViewItem(section)
