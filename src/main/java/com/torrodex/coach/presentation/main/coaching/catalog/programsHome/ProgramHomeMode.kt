/*
 * ProgramsHomeFragment stores these by ordinal, so constant order matters.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome

enum class ProgramHomeMode {
    BROWSE,
    EDIT
}
