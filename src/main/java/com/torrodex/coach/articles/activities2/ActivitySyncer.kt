/*
 * Pushes a local DCActivity to the sports tracking data service and reports its progress as one
 * stream, and it also attaches images, tags and comments to remote activities. startSync creates a
 * progress subject and passes it to syncActivity. syncActivity then either updates an already
 * synced activity or creates a new one, and each path emits STARTED, READY and SENT into that
 * subject. The progress states are merged with one final SyncResult. Failures come out as
 * SyncFailure items rather than stream errors.
 */
package com.torrodex.coach.articles.activities2

import android.net.Uri
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.data.converter.activity.StdActivityConverter
import com.torrodex.coach.articles.activitysync.SyncResult
import com.torrodex.coach.articles.activitysync.SyncState2
import com.torrodex.coach.articles.activitysync.ValueTriple
import com.torrodex.coach.domain.realEntities.DeviceIdRetriever
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.data.distant.ActivitySynchronizer
import com.torrodex.coach.sportstrackingdata.StdException
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter
import java.io.File

/**
 * Synchronizes activities, their images, tags and comments with the sports tracking data service.
 */

internal class ActivitySyncer(

    private val stdManager: StdManager,
    private val deviceIdRetriever: DeviceIdRetriever,
    private val stdActivityConverter: StdActivityConverter,
    private val schedulers: SchedulersWrapper

) : ActivitySynchronizer {

    /**
     * Wraps the factory result in a Single so it composes the same way as the program-session
     * lookup in resolveSessionData.
     */
    private fun createSimpleSessionData(id: String): Single<StdActivityConverter.SessionData> {
        return Single.just(
            StdActivityConverter.SessionData.FACTORY.createSimple(id)
        )
    }

    /**
     * singleValue takes priority. Without it, both firstValue and secondValue are needed for a
     * program lookup, and otherwise the result is empty. A lookup that finds no program or no
     * matching session throws NoSuchElementException from first(), which becomes an empty result
     * so creation can go on without session data, while any other error propagates.
     */
    private fun resolveSessionData(coachingMeta: ValueTriple?): Single<Maybe<StdActivityConverter.SessionData>> {
        val simpleSession = coachingMeta?.singleValue
        val programSessionModelId = coachingMeta?.firstValue
        val modelSessionId = coachingMeta?.secondValue

        return if (simpleSession != null)
            createSimpleSessionData(simpleSession).map { Maybe.of(it) }
        else if (programSessionModelId != null && modelSessionId != null)
            findProgramSession(programSessionModelId, modelSessionId).map { Maybe.of(it) }
                .onErrorResumeNext { error: Throwable ->
                    if (error is NoSuchElementException) Single.just(Maybe.empty<StdActivityConverter.SessionData>()) else Single.error(error)
                }
        else
            Single.just(Maybe.empty())
    }


    /**
     * A null thumbnail yields an empty result without calling the service. A file URI is uploaded
     * and replaced by the returned url, an http or https URI is returned as given, and any other
     * scheme fails the Single.
     */
    private fun uploadThumbnail(thumbnail: String?): Single<Maybe<String>> {

        if (thumbnail == null)
            return Single.just(Maybe.empty())

        val uri = Uri.parse(thumbnail)

        val uploadCallback = when (uri.scheme) {
            "file" -> stdManager.global.uploadFile(
                File(uri.path),
                "image/*"
            ).map { it.url }
            "http", "https" -> Single.just(uri.toString())
            else -> Single.error<String>(IllegalArgumentException("Unsupported file scheme"))
        }

        return uploadCallback.map { Maybe.of(it) }

    }


    private fun syncSingleExisting(
        activity: DCActivity,
        progress: Subject<SyncState2>
    ): Single<StdActivitySnapshot> {
        // fromCallable defers the READY emission and the conversion until subscription, so READY
        // follows the STARTED emitted in doOnSubscribe.
        return Single.fromCallable {
            progress.onNext(SyncState2.READY)
            stdActivityConverter.toUpdateFields(activity)
        }.flatMap { updateBody ->
            progress.onNext(SyncState2.SENT)
            val id = activity.id
            // A duration of zero or less is sent as null.
            val duration = activity.stats.duration.takeIf { it > 0L }

            stdManager.activities.updateActivity(
                id,
                updateBody.name,
                startDate = updateBody.date,
                duration = duration,
                sportId = updateBody.sportId,
                dataSummaries = updateBody.summary
            )
        }
    }


    /**
     * Creates a new remote activity. When the service rejects it with IncoherentUserInformation, a
     * device id refresh is requested, but the error still reaches syncActivity.
     */
    private fun syncSingleNew(
        activity: DCActivity,
        progress: Subject<SyncState2>
    ): Single<StdActivitySnapshot> {

        // The device id and the session data are fetched together, and both must succeed before
        // the import builder is made.
        return Singles.zip(
            deviceIdRetriever.stdDeviceId2,
            resolveSessionData(activity.coachingMeta)
        )
            .map { (deviceId, sessionData) ->
                progress.onNext(SyncState2.READY)
                stdActivityConverter.toImportBuilder(activity, sessionData.get(), deviceId, 704)
            }
            .flatMap { builder ->
                progress.onNext(SyncState2.SENT)
                stdManager.activities.createActivity(builder)
            }
            .doOnError { error ->
                if (error is StdException.IncoherentUserInformation) {
                    // The user information was rejected: ask for a new device id
                    deviceIdRetriever.refreshStdDeviceId2()
                }
            }
    }


    private fun syncActivity(
        activity: DCActivity,
        progress: Subject<SyncState2>
    ): Single<SyncResult> {
        // isSynced picks between updating and creating. The work runs on the io scheduler, and
        // results are delivered on the async one.
        return (if (activity.isSynced)
            syncSingleExisting(activity, progress)
        else
            syncSingleNew(activity, progress))
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.async)
            .doOnSubscribe {
                // STARTED is emitted when the chain is subscribed, before either path emits READY.
                progress.onNext(SyncState2.STARTED)
            }
            .map<SyncResult> { createdActivity ->
                SyncResult.SyncSuccess(createdActivity.id, createdActivity.userSession)
            }
            .onErrorReturn { error ->
                SyncResult.SyncFailure(error)
            }
    }

    /**
     * Requests one page of programs with the given model id, newest first, and takes the first
     * program. From that program it picks the session whose dcmModelId matches and uses its id.
     */
    private fun findProgramSession(
        programModelId: String,
        programSessionModelId: String
    ): Single<StdActivityConverter.SessionData> {

        return stdManager.coachingData
            .getPrograms(
                1,
                ProgramFilter.builder {
                    dcmModelId(programModelId)
                    sortCreatedAt(FilterOrder.DESCENDING)
                }
            )
            .map { paginatedPlan ->
                paginatedPlan.items.first().sessions.first { session ->
                    session.dcmModelId == programSessionModelId
                }.id
            }
            .map { sessionId ->
                StdActivityConverter.SessionData.FACTORY.createProgram(sessionId)
            }
    }

    override fun addImages(
        activityId: String,
        thumbnailUri: String?,
        imagesUris: List<String>
    ): Completable {
        return uploadThumbnail(thumbnailUri)
            .flatMap { thumbnail ->
                val realThumbnail = thumbnail.get()

                // When a thumbnail exists, it is put in front of the image list: a thumbnail T
                // with images [A, B] sends [T, A, B]. Without a thumbnail, the list is sent
                // unchanged.
                val imagesExtended = realThumbnail?.let { listOf(realThumbnail) + imagesUris } ?: imagesUris

                stdManager.activities.updateImages(activityId, imagesExtended, realThumbnail)
            }.ignoreElement()
    }

    override fun addTags(activityId: String, tags: List<String>): Completable {

        // Only the tags are passed, and every other field keeps its default.
        return stdManager.activities.updateActivity(activityId, tags = tags).ignoreElement()

    }

    override fun addComment(activityId: String, comment: String?): Completable {
        return stdManager.activities.updateComment(activityId, comment).ignoreElement()
    }

    override fun startSync(activity: DCActivity): Observable<SyncResult> {

        // BehaviorSubject starts at NONE, so the merged stream emits that state first.
        val progress = BehaviorSubject.createDefault(SyncState2.NONE)


        val progressFlow = progress.map<SyncResult> { state ->
            SyncResult.SyncProgress(state)
        }

        // doFinally completes the subject once the result or failure is emitted, which lets the
        // merged Observable complete.
        val syncSingle = syncActivity(activity, progress)
            .doFinally { progress.onComplete() }

        // The result is SyncProgress items followed by exactly one SyncSuccess or SyncFailure.
        // Subscribing to it starts the sync.
        return progressFlow.mergeWith(syncSingle)
    }

    companion object

}
