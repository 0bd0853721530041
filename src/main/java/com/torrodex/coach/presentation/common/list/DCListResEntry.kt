package com.torrodex.coach.presentation.common.list

import android.content.Context

import com.torrodex.coach.presentation.extensions.getDrawableCompat

/**
 * Resolves the title, icon and optional description from resource ids through the given Context
 * once, at construction; the entry keeps those strings and the drawable, not the ids.
 */
data class DCListResEntry(val context: Context,
                          val titleRes: Int,
                          val iconRes: Int = 0,
                          val descRes: Int? = null)
    : DCListEntry(context.getString(titleRes),
                  context.getDrawableCompat(iconRes),
                  descRes?.let { context.getString(it) })
