/*
 * An RxJava error-resume function that replaces a failed Single with a freshly built fallback
 * source only when the error is a DCMInvalidArgsException, logging the tag and how many ids were
 * involved.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.DCMInvalidArgsException
import io.reactivex.Single
import io.reactivex.SingleSource

// Switches to the fallback source when the server rejects the request
class FallbackOn404Handler<T>(
	private val fallback: () -> SingleSource<T>,
	private val ids: List<String>,
	private val tag: String,
) : io.reactivex.functions.Function<Throwable, SingleSource<T>> {

	override fun apply(error: Throwable): SingleSource<T> {
		return if (error is DCMInvalidArgsException) {
			fallback().also {
				CoachingCatalogFetcher.log.warn("Using fallback, since {} request not found on server. ids: ${ids.size}", tag)
			}
		} else {
			// Any other error is re-emitted unchanged, so downstream subscribers still receive it.
			Single.error(error)
		}
	}
}
