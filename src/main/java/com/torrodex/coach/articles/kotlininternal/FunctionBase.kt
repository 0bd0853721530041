/*
 * Extends Invocable with an integer arity; @UnsafeVariance lets the covariant R appear there.
 */
package com.torrodex.coach.articles.kotlininternal

import com.torrodex.coach.articles.core.Invocable

interface FunctionBase<out R> : Invocable<@UnsafeVariance R> {
    val arity: Int
}
