/*
 * Gives Java callers static entry points to create, intercept and start coroutines by forwarding
 * each call to CoroutineIntrinsicsBase. It also exposes the suspended marker from
 * CoroutineIntrinsicsCommon.
 */
package com.torrodex.coach.articles.intrinsics

import kotlin.coroutines.Continuation
import com.torrodex.coach.articles.functions.Function2
import com.torrodex.coach.articles.functions.Function3

@PublishedApi
internal object CoroutineIntrinsics: CoroutineIntrinsicsCommon() {

    @JvmStatic
    fun createCoroutine(block: Function2<*, *, *>, receiver: Any?, completion: Continuation<*>): Continuation<*> =
        CoroutineIntrinsicsBase.createCoroutineUnintercepted(block, receiver, completion)

    @JvmStatic
    fun intercepted(continuation: Continuation<*>): Continuation<*> =
        CoroutineIntrinsicsBase.intercepted(continuation)

    /**
     * Passes an extra param to the three-argument block. It returns Any? rather than a
     * Continuation and forwards whatever startCoroutineUninterceptedOrReturn returns.
     */
    @JvmStatic
    fun createCoroutineWithParam(
        block: Function3<*, *, *, *>,
        receiver: Any?,
        param: Any?,
        completion: Continuation<*>
    ): Any? = CoroutineIntrinsicsBase.startCoroutineUninterceptedOrReturn(block, receiver, param, completion)

    @JvmStatic
    fun getCoroutineSuspended(): Any = CoroutineIntrinsicsCommon.getCoroutineSuspended()
}
