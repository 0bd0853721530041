/*
 * Gathers what is needed to share a session picture: a share token from the gateway, plus the
 * activity and the image from the editor. init subscribes early so that a token is fetched and
 * cached in shareToken once the editor reports initialization. getShareData then reuses that
 * cached token or requests one itself, and zips it with the image.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.gateways.ShareGateway
import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import org.slf4j.LoggerFactory
import toothpick.InjectConstructor

@InjectConstructor
class PicturePreviewInteractor(
    private val editor: SharePictureEditor,
    private val shareProvider: ShareGateway,
) {
    data class ShareData(val shareToken: String, val activity: DCActivity, val bitmap: String)

    private var shareToken: String? = null
    private val logger = LoggerFactory.getLogger(PicturePreviewInteractor::class.java)

    /**
     * Each emission of the initialized state fetches the activity id and requests a new token. The
     * caller owns the returned Disposable and must dispose it.
     */
    fun init(): Disposable = editor
        .observeInitializedState()
        .flatMap { editor.getActivity().map { it.id } }
        .flatMap { generateShareToken(it) }
        .subscribe(
            { logger.debug("Share token was successfully generated") },
            { error -> logger.error("Failed to generate share token. Catch $error") }
        )

    fun getShareData(): Single<ShareData> = editor.getActivity().flatMap { activity ->
        activity.id.let { activityId ->
            Singles
                .zip(getShareToken(activityId), getImageToShare())
                .map { (shareToken, bitmap) ->
                    logger.error("(${activity.id}, $bitmap)")
                    ShareData(shareToken, activity, bitmap)
                }
        }
    }

    fun getImageToShare(): Single<String> =
        editor.getImageToShare()

    fun getActivityName(): Single<String> = editor.observeActivityName()

    private fun getShareToken(activityId: String): Single<String> = shareToken
        ?.let { Single.just(it) }
        ?: generateShareToken(activityId)

    /**
     * Storing the token on success lets later getShareData calls skip the gateway, while a failed
     * request leaves the cache as it was.
     */
    private fun generateShareToken(activityId: String): Single<String> = shareProvider
        .getShareToken(activityId)
        .doOnSuccess { shareToken = it }
}
