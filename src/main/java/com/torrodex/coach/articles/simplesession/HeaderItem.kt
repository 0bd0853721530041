/*
 * A title and image URL pair; unlike the rows beside it, it is not a SessionItem.
 */
package com.torrodex.coach.articles.simplesession

data class HeaderItem(val title: String, val imageUrl: String)
