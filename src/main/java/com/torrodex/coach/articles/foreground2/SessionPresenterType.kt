/*
 * Six constants naming kinds of session presenter, with no data or behaviour attached.
 */
package com.torrodex.coach.articles.foreground2

enum class SessionPresenterType {
    MAIN_PRESENTER,
    DASHBOARD_PRESENTER,
    FREE_SESSION_PRESENTER,
    SIMPLE_SESSION_PRESENTER,
    LOCAL_PROGRAM_SESSION_PRESENTER,
    PERSONALIZED_SESSION_PRESENTER
}
