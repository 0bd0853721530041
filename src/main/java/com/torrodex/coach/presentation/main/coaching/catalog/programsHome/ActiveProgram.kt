/*
 * Plain value holding an active program's model id, image URL and title; unlike the program view
 * items, it has no view type.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome

data class ActiveProgram(
    val modelId: String,
    val imageUrl: String,
    val title: String
)
