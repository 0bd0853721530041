/*
 * Fetches one simple session by id through the manager of the requester's callable fetcher,
 * passing the callable's locale language and the fetcher's beta flag.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.data.betaMode
import io.reactivex.Single

internal class SimpleSessionRequestFunction(private val requester: SimpleSessionPreviewsRequester): (String) -> Single<SimpleSession> {
    override fun invoke(simpleSessionId: String) = requester.callable.fetcher.manager.getSimpleSession(simpleSessionId, requester.callable.locale.language, requester.callable.fetcher.hackModeProvider.betaMode)
}
