/*
 * Pushes a local activity to a remote store through StdManager, reporting progress as a stream,
 * and edits the comment, images and tags of stored activities. sync creates a per-call SyncState
 * subject that syncSingle drives from start to success or failure, and pairs it with the resulting
 * server id. An activity with a server id is updated in place; one without is imported with the
 * device id and optional coaching session data. Image updates first turn the thumbnail into a
 * remote URL, uploading local files, and place it ahead of the other images.
 */
package com.torrodex.coach.data.distant

import android.net.Uri
import com.torrodex.coach.data.converter.activity.StdActivityConverter
import com.torrodex.coach.data.converter.activity.StdActivityConverter.StdActivitySessionData
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.ActivitySyncWrapper
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.activity.DCCoachingMeta
import com.torrodex.coach.domain.extensions.combineLatest
import com.torrodex.coach.domain.gateways.DCActivitySynchronizer
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.realEntities.DeviceIdRetriever
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.io.File
import javax.inject.Inject

class ActivitySynchronizer @Inject constructor(
    private val stdManager: StdManager,
    @Suppress("UNUSED_PARAMETER") private val sportGateway: DCSportGatewayApi,
    private val deviceIdRetriever: DeviceIdRetriever,
    private val stdActivityConverter: StdActivityConverter,
    private val schedulers: SchedulersWrapper
) : DCActivitySynchronizer {
    companion object {
        /**
         * MIME type sent with local thumbnail files when they are uploaded.
         */
        private const val IMAGE_MIME = "image/*"
    }

    /**
     * Each call gets its own subject, so concurrent syncs never share progress; the sync itself
     * starts only when the returned stream is subscribed.
     */
    override fun sync(activity: DCActivity): Observable<ActivitySyncWrapper> {
        // A BehaviorSubject replays its latest state to a subscriber, so the combination has a
        // state value from the first moment, NONE until the upload is subscribed.
        val syncStateSubject: Subject<SyncState> = BehaviorSubject.createDefault(SyncState.NONE)
        val syncState = syncStateSubject
        // startWith gives serverId a value from subscription on, before the upload returns its
        // real id.
        val serverId = syncSingle(activity, syncStateSubject)
            .toObservable()
            .startWith("not uploaded yet")
        return syncState.combineLatest(serverId)
            .map { (state, id) -> ActivitySyncWrapper.progress(state.progress, id) }
    }

    override fun setActivityComment(activityId: String, comment: String?): Completable =
        stdManager.activities.updateComment(activityId, comment)
            .ignoreElement()

    /**
     * Fails without updating anything if the thumbnail cannot be resolved, for example because of
     * an unsupported scheme or a failed upload.
     */
    override fun setSessionImages(activityId: String, thumbnail: String?, imagesUris: List<String>): Completable =
        getThumbnailUriToSet(thumbnail)
            .flatMap { thumbnailToSet ->
                val newImageUris = thumbnailToSet.value?.let { thumbnailUri ->
                    val fullImageUris = imagesUris.toMutableList()
                    // toMutableList works on a copy, so the caller's list is unchanged; images [a,
                    // b] with thumbnail t become [t, a, b].
                    fullImageUris.add(0, thumbnailUri)
                    fullImageUris
                } ?: imagesUris
                // The resolved thumbnail is also passed on its own, as null when none was given.
                stdManager.activities.updateImages(activityId, newImageUris, thumbnailToSet.value)
            }
            .ignoreElement()

    override fun setActivityTags(activityId: String, tags: List<String>): Completable =
        stdManager.activities.updateActivity(activityId, tags = tags)
            .ignoreElement()

    /**
     * Progress runs STARTED on subscribe, READY and SENT inside the chosen branch, then SUCCEED or
     * FAILED, and the subject is completed last so the combined stream can end.
     */
    private fun syncSingle(
        activity: DCActivity,
        progress: Subject<SyncState>
    ): Single<String> =
        when (activity.hasServerId()) {
            true -> syncSingleExisting(activity, progress)
            false -> syncSingleNew(activity, progress)
        }.map { it.id }
            .doOnSubscribe { progress.onNext(SyncState.STARTED) }
            .doOnSuccess { progress.onNext(SyncState.SUCCEED) }
            .doOnError { progress.onNext(SyncState.FAILED) }
            .doFinally { progress.onComplete() }
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)

    /**
     * Summary values are sent as Double, and duration is sent only when positive: a time of 0
     * gives null.
     */
    private fun syncSingleExisting(
        activity: DCActivity,
        progress: Subject<SyncState>
    ): Single<StdActivitySnapshot> {
        // fromCallable delays the conversion until subscription, so READY is emitted only when the
        // sync runs, and a conversion exception becomes an error that reports FAILED.
        return Single.fromCallable {
            progress.onNext(SyncState.READY)
            stdActivityConverter.toActivityUpdateBody(activity)
        }
            .flatMap { updateBody ->
                progress.onNext(SyncState.SENT)
                stdManager.activities.updateActivity(
                    activityId = activity.id,
                    name = updateBody.name,
                    startDate = updateBody.date,
                    sport = updateBody.sportId,
                    summary = updateBody.summary.mapValues { it.value.toDouble() },
                    duration = activity.summary.time.takeIf { it > 0 }
                )
            }
    }

    private fun syncSingleNew(
        activity: DCActivity,
        progress: Subject<SyncState>
    ): Single<StdActivitySnapshot> {
        // zip waits for both the device id and the session data, and an error from either fails
        // the import before READY is emitted.
        return Singles.zip(
            deviceIdRetriever.getStdDeviceId(),
            getSessionData(activity.coachingMeta)
        )
            .map { (deviceId, sessionData) ->
                progress.onNext(SyncState.READY)
                stdActivityConverter.toActivityImport(activity, sessionData.value, deviceId, stdManager.activityImportConfig!!.connectorId)
            }
            .flatMap { activityCreateBuilder ->
                progress.onNext(SyncState.SENT)
                stdManager.activities.createActivity(activityCreateBuilder)
            }
    }

    /**
     * A null thumbnail gives an empty wrapper; http and https URIs are kept as they are; file URIs
     * are uploaded and the returned URL is used; any other scheme, or none, gives an error.
     */
    private fun getThumbnailUriToSet(thumbnail: String?): Single<PrimitiveWrapper<String>> {
        return if (thumbnail == null) {
            Single.just(PrimitiveWrapper.empty())
        } else {
            val uri = Uri.parse(thumbnail)
            when (uri.scheme) {
                "https", "http" -> Single.just(uri.toString())
                "file" -> stdManager.global.uploadFile(File(uri.path), IMAGE_MIME).map { it.url }
                else -> Single.error<String>(IllegalArgumentException("Unsupported file scheme"))
            }.map { PrimitiveWrapper.of(it) }
        }
    }

    /**
     * A simple session id takes precedence over program data, and the program path needs both ids;
     * a null coachingMeta or missing ids give empty session data.
     */
    private fun getSessionData(coachingMeta: DCCoachingMeta?): Single<PrimitiveWrapper<StdActivitySessionData?>> {
        val simpleSessionId = coachingMeta?.simpleSessionModelId
        val programId = coachingMeta?.programModelId
        val programSessionId = coachingMeta?.programSessionModelId
        return when {
            simpleSessionId != null -> {
                createSimpleSessionData(simpleSessionId).map { PrimitiveWrapper.of<StdActivitySessionData?>(it) }
            }

            programId != null && programSessionId != null -> {
                // Only NoSuchElementException, raised when the program or session is not found,
                // becomes empty session data; other errors still fail the sync.
                createProgramSessionData(programId, programSessionId).map { PrimitiveWrapper.of<StdActivitySessionData?>(it) }
                    .onErrorResumeNext { error: Throwable ->
                        if (error is NoSuchElementException) Single.just(PrimitiveWrapper.empty<StdActivitySessionData?>()) else Single.error(error)
                    }
            }

            else -> {
                Single.just(PrimitiveWrapper.empty())
            }
        }
    }

    private fun createSimpleSessionData(simpleSessionId: String): Single<StdActivitySessionData> {
        return Single.just(StdActivitySessionData.fromDcmSimpleSessionId(simpleSessionId))
    }

    private fun createProgramSessionData(programId: String, programSessionId: String): Single<StdActivitySessionData> {
        // The matched session's own id, not its dcmModelId, is what goes into the session data.
        return stdManager.coachingData.getPrograms(
            1,
            ProgramFilter.builder {
                dcmModelId(programId)
                sortCreatedAt(FilterOrder.DESCENDING)
            }
        )
            .map {
                // Only one program is requested, newest created first. Both first() calls throw if
                // no program matches or it has no session with programSessionId, and then no
                // session data is attached.
                it.items.first().sessions.first { session ->
                    session.dcmModelId == programSessionId
                }.id
            }
            .map { stdSessionId -> StdActivitySessionData.fromStdProgramSessionId(stdSessionId) }
    }
}
