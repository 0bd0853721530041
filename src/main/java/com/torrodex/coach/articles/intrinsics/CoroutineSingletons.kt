/*
 * An enum of marker values, of which getCoroutineSuspended returns COROUTINE_SUSPENDED.
 */
package com.torrodex.coach.articles.intrinsics

internal enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}
