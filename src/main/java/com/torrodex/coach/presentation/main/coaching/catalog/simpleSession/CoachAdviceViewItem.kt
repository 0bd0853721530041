/*
 * An advice entry pairing a description with an optional coach; it passes 3 to
 * SimpleSessionViewItem.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import com.torrodex.coach.domain.entities.base.DCCoachBasic

data class CoachAdviceViewItem(
        val description: String,
        val coach: DCCoachBasic?) : SimpleSessionViewItem(3)
