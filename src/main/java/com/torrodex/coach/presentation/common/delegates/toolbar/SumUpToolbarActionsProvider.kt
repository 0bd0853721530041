/*
 * Turns the toolbar callbacks of SumUpToolbarPresenterApi into three event streams: session
 * actions, share-menu opens and copy-link reports. Each stream is a PublishSubject, so clicks made
 * before anyone subscribes are lost. Each is exposed as a Flowable that keeps only the latest item
 * under backpressure.
 */
package com.torrodex.coach.presentation.common.delegates.toolbar

import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.model.state.SessionAction
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SumUpToolbarActionsProvider @Inject constructor() : SumUpToolbarPresenterApi {

    companion object {
        private val log by lazyLogger("SumUpState")
    }

    private val sessionActionsClickListener = PublishSubject.create<SessionAction>()
    private val shareMenuListener = PublishSubject.create<Unit>()
    private val copyLinkListener = PublishSubject.create<Unit>()

    override fun editSession() = sessionActionsClickListener.onNext(SessionAction.EDIT)

    override fun deleteSession() = sessionActionsClickListener.onNext(SessionAction.DELETE)

    override fun likeSession(liked: Boolean) = sessionActionsClickListener.onNext(SessionAction.LIKE)

    /**
     * Opening the share menu gets its own stream instead of a SessionAction value.
     */
    override fun openShareMenu() = shareMenuListener.onNext(Unit)

    override fun openImageSharing() = sessionActionsClickListener.onNext(SessionAction.SHARE_PICTURE)

    /**
     * copyLink and reportCopyLink feed different streams. This one emits COPY_LINK among the
     * session actions, while reportCopyLink reaches only observeCopyLink.
     */
    override fun copyLink() = sessionActionsClickListener.onNext(SessionAction.COPY_LINK)

    override fun openSessionSharing() = sessionActionsClickListener.onNext(SessionAction.SHARE_SESSION)

    override fun reportCopyLink() = copyLinkListener.onNext(Unit)

    fun observeSessionActionsClicks(): Flowable<SessionAction> = sessionActionsClickListener.toFlowable(BackpressureStrategy.LATEST)

    fun observeShareMenu(): Flowable<Unit> = shareMenuListener.toFlowable(BackpressureStrategy.LATEST)

    fun observeCopyLink(): Flowable<Unit> = copyLinkListener.toFlowable(BackpressureStrategy.LATEST)
}
