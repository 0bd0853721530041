/*
 * Sealed parent for block types that have no section or mandatory flag.
 */
package com.torrodex.coach.articles.mx

sealed class HomeItemTypeGroup : HomeItemType()
