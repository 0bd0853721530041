/*
 * Uses the activity's own name when it is non-empty, otherwise the name from its sport's data.
 */
package com.torrodex.coach.articles.extensions

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.common.resources.UiDcResources

fun DCActivity.displayName(): CharSequence = name.takeIf { !it.isNullOrEmpty() }
    ?: UiDcResources.getSportData(sportId).name
