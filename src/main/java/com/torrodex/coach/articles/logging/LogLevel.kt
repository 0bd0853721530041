/*
 * Declaration order is the severity order Logger compares against.
 */
package com.torrodex.coach.articles.logging

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
