/*
 * Declares a no-argument callable type whose operator invoke returns R.
 */
package com.torrodex.coach.articles.functions

import kotlin.Function

interface Function0<R> : Function<R> {
    operator fun invoke(): R
}
