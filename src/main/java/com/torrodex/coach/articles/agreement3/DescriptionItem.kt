/*
 * Row data for a description, whose label is set as plain text.
 */
package com.torrodex.coach.articles.agreement3

data class DescriptionItem(val label: String) : ListItem(ItemType.DESCRIPTION)
