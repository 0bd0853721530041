/*
 * A generalProgram row whose buttonState is a var, so it can change in place after creation.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent

data class GeneralViewItem(val boldDescription: String, var buttonState: SessionMediaLoadingEvent) : ProgramSessionViewItem(generalProgram)
