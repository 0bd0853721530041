package com.torrodex.coach.presentation.model.state

/**
 * The actions of the session menu of a recorded session's sum-up.
 */
enum class SessionAction {
    EDIT,
    DELETE,
    LIKE,
    SHARE_PICTURE,
    COPY_LINK,
    SHARE_SESSION
}
