/*
 * Sets closeOnDismiss to true on the given ErrorHandlingOptions, changing that object in place and
 * returning nothing.
 */
package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.articles.dialog2.ErrorHandlingOptions

internal object CriticalErrorReactions : (ErrorHandlingOptions) -> Unit {

    override fun invoke(handlingOptions: ErrorHandlingOptions) {
        handlingOptions.closeOnDismiss = true
    }
}
