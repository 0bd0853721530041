package com.torrodex.coach.presentation.manager.vocal

import io.reactivex.functions.Function

// Adapts a Kotlin function to RxJava's Function interface
internal class SentencesManagerSamFunction<T, R>(private val function: (T) -> R) : Function<T, R> {
    /**
     * Exceptions thrown by the wrapped function reach RxJava unchanged as errors.
     */
    override fun apply(t: T): R {
        return function(t)
    }
}
