package com.torrodex.coach.presentation.main.sportsList.inner

/**
 * Which list the sport list shows: the short one with pictures, the full one, or the full one
 * to change a preselected sport.
 */
enum class SportListType {
    FULL,
    SHORT,
    CHANGE
}
