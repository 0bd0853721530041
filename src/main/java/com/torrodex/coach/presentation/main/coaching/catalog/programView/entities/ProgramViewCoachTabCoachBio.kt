/*
 * List item holding a coach's bio text and basic coach data, tagged with view type 5
 * (coachCoachAdvice).
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import com.torrodex.coach.domain.entities.base.DCCoachBasic

data class ProgramViewCoachTabCoachBio(
    val bio: String,
    val coach: DCCoachBasic
) : ProgramViewItem(coachCoachAdvice)
