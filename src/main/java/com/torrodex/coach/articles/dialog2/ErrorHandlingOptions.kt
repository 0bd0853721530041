package com.torrodex.coach.articles.dialog2

/**
 * @property showDialog - hint that entry could be shown in a UI component
 * @property closeOnDismiss - Whether screens could be closed
 * @property onError - callback for errors that would otherwise be shown in a dialog
 * @property onRetry - callback for errors that should be retried
 * @property onComplete - callback invoked as a clean up for either cases
 */
class ErrorHandlingOptions {
    var showDialog = true
    var closeOnDismiss = false
    /**
     * Setting onError or onComplete suppresses the dialog for ACCESS, CHECK and INFO errors; each
     * callback receives the error detail, or null for non-ApiException errors.
     */
    var onError: ((Any?) -> Unit)? = null
    var onRetry: ((Any?) -> Unit)? = null
    var onComplete: ((Any?) -> Unit)? = null
}
