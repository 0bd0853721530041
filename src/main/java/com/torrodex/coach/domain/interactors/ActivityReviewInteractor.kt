/*
 * Serves the activity review screen: it reads one activity as ReviewFields, writes picture, tag
 * and comment changes, checks whether the picture feature is on, and creates or deletes temporary
 * camera files. Each write goes through DCActivitySynchronizer first and only then asks
 * SingleActivityProvider to refresh that activity, so observeActivity subscribers get the new
 * state. Errors from every stream are handed to the ErrorHandlingHelper resume methods together
 * with the method name and arguments, which decide what the caller receives instead.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.ActivityReviewProvider
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.entities.ReviewFields
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.DCActivitySynchronizer
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import com.torrodex.coach.domain.gateways.FilesApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class ActivityReviewInteractor @Inject constructor(
        private val activityProvider: SingleActivityProvider,
        private val activitySynchronizer: DCActivitySynchronizer,
        private val featureConfigurationGateway: FeatureConfigurationGatewayApi,
        private val filesApi: FilesApi,
        errorClassifier: ErrorClassifierApi
) : ActivityReviewProvider {

    /**
     * Lazy, so the helper is built only when an error first reaches one of the resume lambdas.
     */
    private val logger by lazy { ErrorHandlingHelper("ActivityReviewInteractor", errorClassifier) }

    override fun observeActivity(activityId: String): Flowable<ReviewFields> {
        // orEmpty turns a null name, comment, tags, thumbnail or images into an empty value, so
        // ReviewFields gets no null in these five fields.
        return activityProvider
                .observeActivity(activityId)
                .map { ReviewFields(it.name.orEmpty(), it.comment.orEmpty(), it.tags.orEmpty(), it.thumbnail.orEmpty(), it.images.orEmpty()) }
                .onErrorResumeNext { error: Throwable -> logger.resumeFlowable(error, "observeActivity(%s)", activityId) }
    }

    override fun isSessionPictureEnabled(): Single<Boolean> {
        // A failed flag lookup is replaced by whatever resumeSingle returns.
        return featureConfigurationGateway.isPictureFeatureEnabled()
                .onErrorResumeNext { error -> logger.resumeSingle(error, "isSessionPictureEnabled") }
    }

    override fun createTempCameraFile(): File = filesApi.createTemporaryImageFile()

    override fun deleteTempCameraFile(localPicturePath: String): Boolean = filesApi.deleteFileByUri(localPicturePath)

    /**
     * The picture (null when it is removed) becomes the activity's thumbnail, ahead of its other
     * images; the refresh runs after the upload, so observers see the updated activity.
     */
    override fun setPicture(activityId: String, localFilePath: String?, images: List<String>): Completable {
        // defer delays the refreshActivity call until setSessionImages completes; if the upload
        // fails, no refresh is requested, and onErrorResumeNext covers failures from both steps.
        return activitySynchronizer
                .setSessionImages(activityId, localFilePath, images)
                .andThen(Completable.defer { activityProvider.refreshActivity(activityId) })
                .onErrorResumeNext { error ->
                    logger.resumeCompletable(error, "setPicture(%s, %s, %s)", activityId, localFilePath, images)
                }
    }

    /**
     * Same order as setPicture: the change first, then a refresh of the same activity.
     */
    override fun setTags(activityId: String, tags: List<String>): Completable {
        // Errors from the tag write or the refresh are logged with the full tag list.
        return activitySynchronizer
                .setActivityTags(activityId, tags)
                .andThen(Completable.defer { activityProvider.refreshActivity(activityId) })
                .onErrorResumeNext { error -> logger.resumeCompletable(error, "setTags(%s, %s)", activityId, tags) }
    }

    /**
     * A null comment is passed to the synchronizer unchanged, unlike observeActivity, which turns
     * a null comment into an empty string.
     */
    override fun setComment(activityId: String, comment: String?): Completable {
        return activitySynchronizer
                .setActivityComment(activityId, comment)
                .andThen(Completable.defer { activityProvider.refreshActivity(activityId) })
                .onErrorResumeNext { error -> logger.resumeCompletable(error, "setComment(%s, %s)", activityId, comment) }
    }
}
