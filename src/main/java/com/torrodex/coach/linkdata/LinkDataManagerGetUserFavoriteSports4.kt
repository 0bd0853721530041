/*
 * Error handler for an Rx Single. An LDResourceNotFoundException becomes the success value
 * "empty", and every other error is emitted again unchanged as a failed Single.
 */
package com.torrodex.coach.linkdata

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

private object LinkDataManagerGetUserFavoriteSports4 : Function<Throwable, SingleSource<out String>> {
    override fun apply(error: Throwable): SingleSource<out String> {
        return if (error is LDResourceNotFoundException) {
            Single.just("empty")
        } else {
            Single.error(error)
        }
    }
}
