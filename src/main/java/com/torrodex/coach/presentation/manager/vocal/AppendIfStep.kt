/*
 * A flatMap step that appends the appender's string to the shared buffer only when the
 * construction-time condition holds.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class AppendIfStep(private val condition: Boolean, private val appender: () -> Single<String>) :
    Function<StringBuffer, SingleSource<out StringBuffer>> {

    override fun apply(buffer: StringBuffer): SingleSource<out StringBuffer> {
        // When the condition is false, the appender is never called and the same buffer passes
        // through unchanged.
        return if (condition) appender().map { buffer.append(it) } else Single.just(buffer)
    }
}
