/*
 * A review is valid only when its text is non-null and non-blank and its rating is non-null and at
 * least 1.
 */
package com.torrodex.coach.articles.opinions

object ReviewValidator {

    fun isValid(message: String?, rating: Float?): Boolean {
        return rating != null &&
                message != null &&
                !message.isBlank() &&
                rating >= 1f
    }
}
