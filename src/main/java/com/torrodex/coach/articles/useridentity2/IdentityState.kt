package com.torrodex.coach.articles.useridentity2

import com.torrodex.coach.articles.user.DCUserIdentity

/**
 * The editor and its readers must share one instance for edits to be seen.
 */
class IdentityState {
    private val userIdentityState: com.jakewharton.rxrelay2.BehaviorRelay<DCUserIdentity> = com.jakewharton.rxrelay2.BehaviorRelay.create()

    // first identity emitted by the relay, or an error
    fun getFirstIdentity(): io.reactivex.Single<DCUserIdentity> {
        return userIdentityState.firstOrError()
    }

    /**
     * Called for every assignment in UserIdentityEditor, including those that leave the identity
     * unchanged.
     */
    fun publish(newState: DCUserIdentity) = userIdentityState.accept(newState)

    // latest identities as a flowable, skipping repeated values
    fun observeIdentity(): io.reactivex.Flowable<DCUserIdentity> {
        return userIdentityState.toFlowable(io.reactivex.BackpressureStrategy.LATEST).distinctUntilChanged().hide()
    }
}
