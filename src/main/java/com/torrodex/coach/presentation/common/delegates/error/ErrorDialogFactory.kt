/*
 * Builds ErrorInfo and ErrorCheck dialog descriptions from string resources resolved through the
 * injected Context. It covers not-found, empty and offline presets, generic messages, WebView load
 * failures and activity-processing errors. The three preset builders return modal dialogs. Callers
 * reach retry and cancel behaviour through callbacks set on the returned object.
 */
package com.torrodex.coach.presentation.common.delegates.error

import android.content.Context
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.presentation.R
import javax.inject.Inject

class ErrorDialogFactory @Inject constructor(private val context: Context) {

    fun getNotFound() = ErrorInfo(context.getResolved(R.string.Common_Dialog_Error_Not_Found_title), context.getResolved(R.string.Common_Dialog_Error_Not_Found_description), true)

    fun getNoContent() = ErrorInfo(context.getResolved(R.string.Common_Dialog_Error_Empty_title), context.getResolved(R.string.Common_Dialog_Error_Empty_description), true)

    fun getNoNetwork() = ErrorInfo(context.getResolved(R.string.Android_General_errors_Check_network_title), context.getResolved(R.string.Android_General_errors_Check_network_description), true)

    /**
     * A given resource id wins over the message argument, which is otherwise used as-is; the
     * result is not modal.
     */
    fun generic(@StringRes messageId: Int? = null, message: String = "") =
            ErrorInfo(context.getResolved(R.string.Common_Error), messageId?.let { context.getResolved(it) } ?: message)

    /**
     * Unknown and host-lookup errors give a plain ErrorInfo. Too-many-requests and timeout errors
     * give a network check whose Retry button runs onRetry. Any other code uses the network title,
     * the default Settings button and no onCheck. Every branch is modal.
     */
    fun web(errorCode: Int, description: String, onRetry: (() -> Unit)? = null): DialogDescriptor = when (errorCode) {
        WebViewClient.ERROR_UNKNOWN, WebViewClient.ERROR_HOST_LOOKUP ->
            ErrorInfo(context.getResolved(R.string.Android_General_errors_Web_loading_title), description, true)
        WebViewClient.ERROR_TOO_MANY_REQUESTS, WebViewClient.ERROR_TIMEOUT ->
            ErrorCheck(context.getResolved(R.string.Android_General_errors_Web_loading_title), description, ErrorCheckSource.NETWORK,
                    R.string.Common_Retry, true).apply { onCheck = onRetry }
        else -> ErrorCheck(context.getResolved(R.string.Android_General_errors_Web_network_title), description, ErrorCheckSource.NETWORK,
                modal = true)
    }

    /**
     * Modal only for critical error types; the title embeds the error type and place.
     */
    fun processing(error: ActivityProcessorError, onCriticalCancel: () -> Unit): ErrorInfo {
        val critical = error.type.critical
        return ErrorInfo("ActivityProcessing(${error.type}) at ${error.place}", error.rawError.message ?: "", critical).apply {
            // Cancelling does nothing unless the error is critical, in which case onCriticalCancel
            // runs.
            onCancel = {
                if (critical) {
                    onCriticalCancel.invoke()
                }
            }
        }
    }

    private fun Context.getResolved(@StringRes resId: Int) = getString(resId)
}
