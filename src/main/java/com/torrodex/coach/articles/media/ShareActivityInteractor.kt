/*
 * Produces share data for the editor's current activity and keeps the token fetched from the
 * activity-name source in shareToken. initShare can prefetch the token once loading emits.
 * getShareData reuses that token when it is already set and otherwise fetches one, then pairs it
 * with the editor title.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.articles.contract.ActivityNameSource
import io.reactivex.rxkotlin.Singles
import com.torrodex.coach.articles.overlay.presentation.OverlayViewModel
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.linkdata.response.ShareData
import io.reactivex.disposables.Disposable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ShareActivityInteractor(
    private val editor: OverlayViewModel,
    private val shareProvider: ActivityNameSource,
    private val schedulerWrapper: SchedulersWrapper
) : ShareActivityApi {

    /**
     * Null until the callback in generateShareToken assigns it; resolveOrGenerateToken reads it to
     * skip a second fetch.
     */
    private var shareToken: String? = null

    private val logger: Logger = LoggerFactory.getLogger(ShareActivityInteractor::class.java)

    override fun observeActivityId(): Single<String> {
        return editor.observeActivityId()
    }

    /**
     * Work starts on the io scheduler and results arrive on main. Failures are only logged, and
     * the caller owns the returned Disposable, which it can dispose to cancel the chain.
     */
    override fun initShare(): Disposable {
        val loading = editor.observeLoading().subscribeOn(schedulerWrapper.io)
        return loading.flatMap {
            val activity = editor.observeActivity().map { it.id }
            activity.flatMap { generateShareToken(it) }
        }.observeOn(schedulerWrapper.main).subscribe({
            logger.debug("Share token was successfully generated")
        }) {
            logger.error("Failed to generate share token. Catch $it")
        }
    }

    override fun observeShareUrl(): Single<String> {
        return editor.observeTitle()
    }

    /**
     * If this runs before initShare has stored a token, it starts its own fetch for the same
     * activity.
     */
    override fun getShareData(): Single<ShareData> {
        return editor.observeActivity().flatMap { activity ->
            val token = resolveOrGenerateToken(activity.id)
            val image = observeShareUrl()

            Singles.zip(token, image).map { (t, i) ->
                logger.error("(${activity.id}, $i)")
                ShareData(t, activity, i)
            }
        }
    }

    private fun generateShareToken(activityId: String): Single<String> {
        return shareProvider.fetchActivityName(activityId).x { shareToken = it }
    }

    // Reuses the token generated earlier, if any
    private fun resolveOrGenerateToken(activityId: String): Single<String> {
        return shareToken?.let { Single.just(it) } ?: generateShareToken(activityId)
    }
}
