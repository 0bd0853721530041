/*
 * List item pairing a coach's advice message with basic coach data, tagged with view type 2.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import com.torrodex.coach.domain.entities.base.DCCoachBasic

data class ProgramViewSessionTabCoachAdvice(
    val message: String,
    val coach: DCCoachBasic
) : ProgramViewItem(sessionCoachAdvice)
