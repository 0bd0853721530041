package com.torrodex.coach.articles.identity

import io.reactivex.functions.BiFunction

/** Combines two boolean values with a logical AND. */
internal class BooleanAndCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R {
        // These casts throw ClassCastException if an input is not a Boolean, because the type
        // parameters are unchecked.
        val b1 = t1 as Boolean
        val b2 = t2 as Boolean
        return (b1 && b2) as R
    }
}
