/*
 * A coachAdvice row pairing a description text with a DCCoachBasic.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

import com.torrodex.coach.domain.entities.base.DCCoachBasic

data class CoachAdviceViewItem(val description: String, val coach: DCCoachBasic) : ProgramSessionViewItem(coachAdvice)
