/*
 * Declares a one-argument callable type whose invoke maps P1 to R.
 */
package com.torrodex.coach.articles.functions

import kotlin.Function

interface Function1<P1, R> : Function<R> {
    operator fun invoke(arg1: P1): R
}
