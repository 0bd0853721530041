/*
 * Immutable value pairing a non-null coach with a user name.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice

import com.torrodex.coach.domain.entities.base.DCCoachBasic

data class DataBundle(
    val coach: DCCoachBasic,
    val userName: String
)
