/*
 * Groups program title, coach data and user name for the program-end screen.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end

import com.torrodex.coach.domain.entities.base.DCCoachBasic

class DataBundle(
    val programName: String,
    val coachBundle: DCCoachBasic,
    val userName: String
)
