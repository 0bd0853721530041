/*
 * Sets closeOnDismiss to true on the supplied ErrorHandlingOptions, the same change
 * CriticalErrorReactions makes.
 */
package com.torrodex.coach.articles.pictureshare

import com.torrodex.coach.articles.dialog2.ErrorHandlingOptions

internal object ValuesErrorReactions : (ErrorHandlingOptions) -> Unit {

    override fun invoke(handlingOptions: ErrorHandlingOptions) {
        handlingOptions.closeOnDismiss = true
    }
}
