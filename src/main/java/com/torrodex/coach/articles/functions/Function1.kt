package com.torrodex.coach.articles.functions

import com.torrodex.coach.articles.core.BaseFunction

/**
 * One-argument callable; operator invoke allows calling an instance as f(a).
 */
interface Function1<P1, R> : BaseFunction<R> {
    operator fun invoke(arg1: P1): R
}
