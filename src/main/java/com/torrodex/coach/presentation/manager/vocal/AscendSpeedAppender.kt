/*
 * Appends the ascend-speed sentence to the incoming buffer inside an RxJava chain, but only when
 * the constructor's condition is true.
 */
package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class AscendSpeedAppender<T, R>
constructor(private val condition: Boolean,
            private val manager: SentencesManager) : Function<StringBuffer, SingleSource<out StringBuffer>> {

    override fun apply(it: StringBuffer): SingleSource<out StringBuffer> {
        return if (condition) {
            // The buffer's append returns itself, so the same instance is emitted.
            manager.buildAscendSpeed().map(it::append)
        } else {
            // When disabled, the buffer passes through unchanged, so the chain continues.
            Single.just(it)
        }
    }
}
