/*
 * Declares a two-argument callable type whose invoke takes P1, P2, returning R.
 */
package com.torrodex.coach.articles.functions

import kotlin.Function

interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
