/*
 * Declares a four-argument callable type whose operator invoke returns R.
 */
package com.torrodex.coach.articles.functions

import kotlin.Function

interface Function4<P1, P2, P3, P4, R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
