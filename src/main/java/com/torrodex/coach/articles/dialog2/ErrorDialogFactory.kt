/*
 * Builds dialog descriptors, resolving string resources through the given Context. Three builders
 * return a modal ErrorInfo from fixed string ids; createErrorInfo and createActivityError take
 * caller text, and createWebError picks ErrorInfo or ErrorCheck by error code.
 */
package com.torrodex.coach.articles.dialog2

import android.content.Context
import androidx.annotation.StringRes
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.geonaute.geonaute.R

class ErrorDialogFactory(private val context: Context) {

  private fun resolveString(@StringRes id: Int): String = context.getString(id)

  /**
   * A non-null messageId is resolved and takes precedence over message, and with neither given the
   * message is empty. The title is always the generic error string and modal stays false.
   */
  fun createErrorInfo(
    @StringRes messageId: Int? = null,
    message: String = ""
  ): ErrorInfo {

    return ErrorInfo(
      title = resolveString(R.string.Common_Error),
      message = messageId?.let { resolveString(it) } ?: message
    )
  }

  fun createEmptyDataError(): ErrorInfo {
    return ErrorInfo(
      title = resolveString(R.string.Common_Dialog_Error_Empty_title),
      message = resolveString(R.string.Common_Dialog_Error_Empty_description),
      modal = true
    )
  }

  fun createNetworkError() =
    ErrorInfo(
      title = resolveString(R.string.Android_General_errors_Check_network_title),
      message = resolveString(R.string.Android_General_errors_Check_network_description),
      modal = true
    )

  fun createNotFoundError(): ErrorInfo {
    return ErrorInfo(
      title = resolveString(R.string.Common_Dialog_Error_Not_Found_title),
      message = resolveString(R.string.Common_Dialog_Error_Not_Found_description),
      modal = true
    )
  }

  fun createActivityError(
    error: ActivityProcessorError,
    onCriticalCancel: () -> Unit
  ): ErrorInfo {

    val type = error.errorType
    val place = error.placeName

    // The title is built from the error type and place rather than from a resource; the exception
    // message becomes the body, or empty when it is null.
    return ErrorInfo(
      title = "ActivityProcessing($type) at $place",
      message = error.error.message.orEmpty(),
      modal = type.isCritical
    ).also {
      // Critical errors are modal and run onCriticalCancel, while others get a no-op, so action is
      // never null here.
      it.action = if (type.isCritical) onCriticalCancel else { -> }
    }
  }

  fun createWebError(
    errorCode: Int,
    errorDescription: String,
    onRetry: (() -> Unit)?
  ): DialogDescriptor {

    // -2 and -1 give a modal ErrorInfo with no action; -15 and -8 give an ErrorCheck with the
    // retry button and onRetry as retryAction, which may be null; any other code gives a
    // network-titled ErrorCheck with the default settings button and no retry.
    return when (errorCode) {
      -2, -1  -> ErrorInfo(
        title = resolveString(R.string.Android_General_errors_Web_loading_title),
        message = errorDescription,
        modal = true)

      -15, -8 -> ErrorCheck(
        title = resolveString(R.string.Android_General_errors_Web_loading_title),
        message = errorDescription,
        source = ErrorCheckSource.NETWORK,
        actionButton = R.string.Common_Retry,
        modal = true
      ).also {
        it.retryAction = onRetry
      }

      else -> ErrorCheck(
        title = resolveString(R.string.Android_General_errors_Web_network_title),
        message = errorDescription,
        source = ErrorCheckSource.NETWORK,
        modal = true
      )
    }
  }
}
