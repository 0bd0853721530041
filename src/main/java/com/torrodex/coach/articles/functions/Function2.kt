package com.torrodex.coach.articles.functions

import com.torrodex.coach.articles.core.BaseFunction

/**
 * Two-argument callable; operator invoke allows calling an instance as f(a, b).
 */
interface Function2<P1, P2, R> : BaseFunction<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
