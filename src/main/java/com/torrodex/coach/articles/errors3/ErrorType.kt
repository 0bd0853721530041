/*
 * Lists two kinds of error: server and validation.
 */
package com.torrodex.coach.articles.errors3

enum class ErrorType {
    SERVER_ERROR,
    VALIDATION
}
