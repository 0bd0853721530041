/*
 * Progress states a goal can be in, used to pick a row's status badge.
 */
package com.torrodex.coach.articles.programs

internal enum class GoalStatus {
    UNDERWAY,
    DONE,
}
