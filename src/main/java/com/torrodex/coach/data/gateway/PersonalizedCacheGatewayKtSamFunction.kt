/*
 * Adapts a Kotlin lambda over nullable values to RxJava's Function, forwarding each apply call to
 * it.
 */
package com.torrodex.coach.data.gateway

import io.reactivex.functions.Function

internal class PersonalizedCacheGatewayKtSamFunction(
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {
    override fun apply(p0: Any): Any? = function.invoke(p0)
}
