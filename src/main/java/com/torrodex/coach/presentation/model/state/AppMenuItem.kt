package com.torrodex.coach.presentation.model.state

/**
 * The items a screen can ask the toolbar menu to show. Screens store them by ordinal, so new
 * items go at the end.
 */
enum class AppMenuItem {
    CONTACT_HELP,
    SPORT_FILTER,
    ADD_WEIGHT,
    SHARE,
    SESSION_ACTIONS
}
