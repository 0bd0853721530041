/*
 * A flatMap step that always calls the appender and appends its emitted string to the same buffer
 * that StringBuffer.append returns.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class AppendStep(private val appender: () -> Single<String>) :
    Function<StringBuffer, SingleSource<out StringBuffer>> {

    override fun apply(buffer: StringBuffer): SingleSource<out StringBuffer> {
        return appender().map { buffer.append(it) }
    }
}
