/*
 * Forwards each simple session id to the wrapped SimpleSessionRequestFunction and returns its
 * Single unchanged.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import io.reactivex.Single

internal class SimpleSessionRequestReference(private val requestSimpleSession: SimpleSessionRequestFunction): (String) -> Single<SimpleSession> {
    override fun invoke(simpleSessionId: String) = requestSimpleSession(simpleSessionId)
}
