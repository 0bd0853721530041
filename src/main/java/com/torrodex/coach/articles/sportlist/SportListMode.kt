/*
 * Declares three named constants, SHORT, FULL and CHANGE, for sport-list modes.
 */
package com.torrodex.coach.articles.sportlist

enum class SportListMode {
    SHORT,
    FULL,
    CHANGE,
}
