/*
 * General text row pairing a bold lead-in with the body description.
 */
package com.torrodex.coach.articles.simplesession

data class GeneralViewItem(val boldDescription: String, val description: String) : SessionItem(SessionItemsAdapter.VIEW_TYPE_GENERAL)
