package com.torrodex.coach.articles.functions

import com.torrodex.coach.articles.core.BaseFunction

/**
 * Three-argument callable; operator invoke allows calling an instance as f(a, b, c).
 */
interface Function3<P1, P2, P3, R> : BaseFunction<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
