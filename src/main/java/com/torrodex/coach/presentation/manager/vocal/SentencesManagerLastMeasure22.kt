/*
 * Error fallback that maps any Throwable to PrimitiveWrapper.empty() and drops the error; its
 * Throwable-to-value shape is the one RxJava's onErrorReturn takes.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

internal object SentencesManagerLastMeasure22 : Function<Throwable, PrimitiveWrapper<Number>> {
    override fun apply(it: Throwable): PrimitiveWrapper<Number> {
        return PrimitiveWrapper.empty()
    }
}
