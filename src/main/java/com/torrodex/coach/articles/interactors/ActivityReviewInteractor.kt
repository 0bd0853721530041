package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.ActivityModel
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.FileStore
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.ActivityReviewApi
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.data.distant.ActivitySynchronizer
import java.io.File

/**
 * Review calls push changes through the synchronizer, then refresh the activity from the
 * repository.
 */
class ActivityReviewInteractor(
        private val activityInteractor: ActivityRepository,
        private val activitySynchronizer: ActivitySynchronizer,
        private val featureConfigurationGatewayApi: CatalogRepository,
        private val filesApi: FileStore,
        errorClassifier: ErrorClassifierApi
) : ActivityReviewApi {

    /**
     * Built on first use, so the error handler is not created until something fails.
     */
    private val logger by lazy { ErrorHandlingHelper("ActivityReviewInteractor", errorClassifier) }

    override fun observeActivity(activityId: String): Flowable<ActivityModel> {
        return activityInteractor
                .observeActivity(activityId)
                .A0 { ActivityModel.from(it) }
                .K0 { error -> logger.resumeFlowable(error, "observeActivity(%s)", activityId) }
    }

    override fun isSessionPictureEnabled(): Single<Boolean> {
        return featureConfigurationGatewayApi.observeAvailability().T { error ->
            logger.resumeSingle(
                    error,
                    "isSessionPictureEnabled"
            )
        }
    }

    override fun createTemporaryImageFile(): File {
        return filesApi.createTemporaryImageFile()
    }

    /**
     * refreshActivity is called while the chain is built, since Kotlin evaluates the argument
     * before calling d.
     */
    override fun setPicture(activityId: String, pictureId: String?, images: List<String>)
            : Completable {

        // The refresh runs after the images are added, so observers see the updated activity.
        return activitySynchronizer
                .addImages(activityId, pictureId, images)
                .d(activityInteractor.refreshActivity(activityId))
                .N { error ->
                    logger.resumeCompletable(
                            error,
                            "setPicture(%s, %s, %s)",
                            activityId,
                            pictureId,
                            images.toTypedArray().contentToString()
                    )
                }
    }

    /**
     * Same order as setPicture: tags first, then a refresh of the same activity.
     */
    override fun setTags(activityId: String, tags: List<String>): Completable {
        return activitySynchronizer
                .addTags(activityId, tags)
                .d(activityInteractor.refreshActivity(activityId))
                .N { error -> logger.resumeCompletable(error, "setTags(%s, %s)", activityId, tags) }
    }

    /**
     * A missing file returns false before the writability check is ever made.
     */
    override fun isReadableImage(inputUri: String): Boolean {
        return if (!filesApi.exists(inputUri)) {
            false
        } else filesApi.isWritable(inputUri)

    }

    /**
     * A null comment is passed on to the synchronizer as is and appears in the log arguments.
     */
    override fun setComment(activityId: String, comment: String?): Completable {
        return activitySynchronizer
                .addComment(activityId, comment)
                .d(activityInteractor.refreshActivity(activityId))
                .N { error -> logger.resumeCompletable(error, "setComment(%s, %s)", activityId, comment) }
    }

    companion object
}
