package com.torrodex.coach.articles.extensions

import com.torrodex.coach.articles.activity3.Activity2
import com.torrodex.coach.articles.resources.UiDcResources

/**
 * Uses the sport's name when the activity name is null or empty.
 */
fun Activity2.displayName(): CharSequence = name.takeIf { !it.isNullOrEmpty() }
    ?: UiDcResources.getSportData(sportId).name
