/*
 * Describes a listing cap, either as a number of items or as a number of pages.
 */
package com.torrodex.coach.articles.pn

sealed class ListingLimit {
    data class Items(val countItems: Int) : ListingLimit()
    data class Pages(val countPages: Int) : ListingLimit()
}
