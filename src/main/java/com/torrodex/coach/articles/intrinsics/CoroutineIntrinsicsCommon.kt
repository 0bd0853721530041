/*
 * Adds to CoroutineIntrinsicsBase a static accessor that returns the COROUTINE_SUSPENDED enum
 * constant.
 */
package com.torrodex.coach.articles.intrinsics

internal open class CoroutineIntrinsicsCommon: CoroutineIntrinsicsBase() {

    companion object {
        @JvmStatic
        fun getCoroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
    }
}
