/*
 * Home log screens offered as rows on the developer options list.
 */
package com.torrodex.coach.articles.hilt5

enum class DeveloperOption {
    HOME_VIEW_PROGRAMS_LOG,
    HOME_VIEW_SESSIONS_LOG,
    HOME_VIEW_ADVICES_LOG
}
