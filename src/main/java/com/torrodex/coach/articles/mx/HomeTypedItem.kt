/*
 * Base for blocks that accept any HomeItemType, such as carousels and user goals.
 */
package com.torrodex.coach.articles.mx

sealed class HomeTypedItem(override val type: HomeItemType) : HomeItem(type)
