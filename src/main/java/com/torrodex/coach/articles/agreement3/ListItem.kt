/*
 * Base of both row kinds; the ordinal of type serves as the adapter's view type.
 */
package com.torrodex.coach.articles.agreement3

sealed class ListItem(val type: ItemType) {
    enum class ItemType { AGREEMENT, DESCRIPTION }
}
