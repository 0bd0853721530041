package com.torrodex.coach.linkdata

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx Consumer and discards whatever it returns.
 */
class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(o: Any) {
        function(o) // Ignore the result, just execute the function
    }
}
