/*
 * A general entry with bold and plain description text; it passes 0 to SimpleSessionViewItem.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

data class GeneralViewItem(
    val boldDescription: String,
    val description: String
) : SimpleSessionViewItem(0)
