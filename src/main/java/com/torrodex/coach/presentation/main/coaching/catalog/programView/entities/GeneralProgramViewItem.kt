/*
 * Groups a program's title, its image URL and a string-resource label for its button.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import androidx.annotation.StringRes

data class GeneralProgramViewItem(
    val title: String,
    @StringRes
    val buttonText: Int,
    val imageUrl: String
)
