package com.torrodex.coach.presentation.settings

/**
 * The entries of the settings list, in the order they are shown.
 */
enum class GeneralSetting {
    COACHING,
    SESSIONS,
    PRIVACY,
    PRODUCTS,
    PROFILE,
    ACCOUNT
}
