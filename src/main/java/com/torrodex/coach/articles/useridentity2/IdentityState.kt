package com.torrodex.coach.articles.useridentity2

import com.torrodex.coach.articles.user.DCUserIdentity

/**
 * The editor and its readers must share one instance for edits to be seen.
 */
class IdentityState {
    private val userIdentityState: com.torrodex.coach.articles.kz0.b<DCUserIdentity> = com.torrodex.coach.articles.kz0.b.E1()

    // first identity emitted by the relay, or an error
    fun getFirstIdentity(): com.torrodex.coach.articles.s21.b0<DCUserIdentity> {
        return userIdentityState.i0()
    }

    /**
     * Called for every assignment in UserIdentityEditor, including those that leave the identity
     * unchanged.
     */
    fun publish(newState: DCUserIdentity) = userIdentityState.accept(newState)

    // latest identities as a flowable, skipping repeated values
    fun observeIdentity(): com.torrodex.coach.articles.s21.i<DCUserIdentity> {
        return userIdentityState.s1(com.torrodex.coach.articles.s21.a.LATEST).K().t0()
    }
}
