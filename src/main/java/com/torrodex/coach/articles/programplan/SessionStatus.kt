/*
 * Lists the three states a planned session entry can be in.
 */
package com.torrodex.coach.articles.programplan

enum class SessionStatus {
    NOT_DONE, DONE, SKIPPED
}
