/*
 * Carries a title, an image URL and an integer buttonText; unlike its neighbours it does not
 * extend ProgramViewItem.
 */
package com.torrodex.coach.articles.programview2

data class GeneralProgramViewItem(val title: String, val buttonText: Int, val imageUrl: String)
