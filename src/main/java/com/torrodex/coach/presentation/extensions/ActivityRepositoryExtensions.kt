/*
 * Gives an activity's display name: its own name when it is non-empty, otherwise the name of its
 * sport.
 */
package com.torrodex.coach.presentation.extensions

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.common.resources.UiDcResources

val DCActivity.displayName: CharSequence
    get() =
        name.takeIf { !it.isNullOrEmpty() }
                ?: UiDcResources.getSportData(sportId).name
