/*
 * Pairs a title with an image URL; unlike the sibling items, it extends nothing.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

data class HeaderItem(val title: String, val imageUrl: String)
