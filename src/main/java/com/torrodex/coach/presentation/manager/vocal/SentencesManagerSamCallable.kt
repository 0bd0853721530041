package com.torrodex.coach.presentation.manager.vocal

import java.util.concurrent.Callable

// Adapts a Kotlin function to the Callable interface
internal class SentencesManagerSamCallable<T>(private val function: () -> T) : Callable<T> {
    /**
     * Runs the function anew on each call; the result is not cached.
     */
    override fun call(): T {
        return function()
    }
}
