/*
 * Tells whether message text is shown as plain text or as HTML.
 */
package com.torrodex.coach.articles.messagebar

enum class MessageFormat {
    REGULAR,
    HTML
}
