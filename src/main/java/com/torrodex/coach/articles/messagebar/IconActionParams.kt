/*
 * Pairs an icon resource with an optional no-argument click handler.
 */
package com.torrodex.coach.articles.messagebar

data class IconActionParams(val iconRes: Int, val clickAction: (() -> Unit)? = null)
