/*
 * Turns FavoriteCallbacks calls and copy-link clicks into events on three PublishSubjects. Each
 * subject is exposed as a Flowable with LATEST backpressure, so a slow consumer gets only the
 * newest pending event. Every getter call wraps the same subject again, and events sent before
 * anyone subscribes are lost.
 */
package com.torrodex.coach.articles.favorite

import io.reactivex.subjects.PublishSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.session.SessionAction

class SessionActionsPresenter : FavoriteCallbacks {

    private val sessionActionsClickListener = PublishSubject.create<SessionAction>()
    private val shareMenuListener = PublishSubject.create<Unit>()
    private val copyLinkListener = PublishSubject.create<Unit>()

    val copyLinkFlow: Flowable<Unit>
        get() = copyLinkListener.toFlowable(BackpressureStrategy.LATEST)

    val sessionActionsFlow: Flowable<SessionAction>
        get() = sessionActionsClickListener.toFlowable(BackpressureStrategy.LATEST)

    val shareMenuFlow: Flowable<Unit>
        get() = shareMenuListener.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Callback names differ from what they emit: onFavoriteAdded sends SHARE_SESSION,
     * onFavoriteRemoved COPY_LINK, onFavoriteError DELETE, onNoNetworkState SHARE_PICTURE and
     * onFavoriteRefreshed EDIT.
     */
    override fun onFavoriteAdded() =
        sessionActionsClickListener.onNext(SessionAction.SHARE_SESSION)

    override fun onFavoriteRemoved() {
        sessionActionsClickListener.onNext(SessionAction.COPY_LINK)
    }

    /**
     * Goes to copyLinkFlow, a different stream from the COPY_LINK action on sessionActionsFlow.
     */
    fun onCopyLinkClicked() = copyLinkListener.onNext(Unit)

    override fun onFavoriteError() =
        sessionActionsClickListener.onNext(SessionAction.DELETE)

    /**
     * onLoginRequired feeds shareMenuFlow rather than a SessionAction.
     */
    override fun onLoginRequired() =
        shareMenuListener.onNext(Unit)

    override fun onNoNetworkState() =
        sessionActionsClickListener.onNext(SessionAction.SHARE_PICTURE)

    override fun onFavoriteRefreshed() =
        sessionActionsClickListener.onNext(SessionAction.EDIT)
}
