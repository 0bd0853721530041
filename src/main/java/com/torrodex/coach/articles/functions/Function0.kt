package com.torrodex.coach.articles.functions

import com.torrodex.coach.articles.core.BaseFunction

/**
 * Zero-argument callable; operator invoke allows calling an instance as f().
 */
interface Function0<R> : BaseFunction<R> {
    operator fun invoke(): R
}
