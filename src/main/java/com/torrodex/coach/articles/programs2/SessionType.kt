/*
 * Distinguishes program sessions from simple sessions, with UNKNOWN as a third value.
 */
package com.torrodex.coach.articles.programs2

enum class SessionType {
    PROGRAM_SESSION,
    SIMPLE_SESSION,
    UNKNOWN
}
