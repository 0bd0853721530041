/*
 * Holds the mandatory flag privately, so subclasses must expose it themselves.
 */
package com.torrodex.coach.articles.mx

sealed class HomeMandatoryItemType(private val mandatory: Boolean) : HomeItemType()
