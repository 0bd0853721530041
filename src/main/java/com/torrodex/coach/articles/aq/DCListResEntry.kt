/*
 * Builds a ListItem from resource ids, resolving the title, icon and optional description through
 * the context once, when the entry is created.
 */
package com.torrodex.coach.articles.aq

import android.content.Context
import com.torrodex.coach.articles.extensions.getDrawableOrNull

data class DCListResEntry(
        private val context: Context,
        private val titleRes: Int,
        private val iconRes: Int = 0,
        private val descRes: Int? = null
) : ListItem(
        context.getString(titleRes),
        context.getDrawableOrNull(iconRes),
        descRes?.let { context.getString(it) }
)
