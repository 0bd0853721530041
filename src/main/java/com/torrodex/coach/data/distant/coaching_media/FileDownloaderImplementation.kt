/*
 * Downloads the video and image files that a coaching session refers to into the session cache
 * dir, emitting percentage progress events, and then records the session as loaded so that later
 * calls skip the download. Each body comes through FileDownloadApiManager and is written to disk
 * by FileSaver. The work runs on the async scheduler and events arrive on main. A single
 * finish-program image is fetched the same way into its own wiped dir.
 */
package com.torrodex.coach.data.distant.coaching_media

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivity
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.entities.media.MediaDataType
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CoachingMediaSavedSessionProvider
import com.torrodex.coach.domain.gateways.FileDownloader
import com.torrodex.coach.domain.gateways.FilesApi
import com.torrodex.coach.domain.gateways.FinishProgramImageDirProviderApi
import com.torrodex.coach.domain.gateways.SessionCacheDirProviderApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.math.max

class FileDownloaderImplementation @Inject constructor(
    private val manager: FileDownloadApiManager,
    private val filesApi: FilesApi,
    private val saver: FileSaver,
    private val sessionDirProvider: SessionCacheDirProviderApi,
    private val programImageDirProvider: FinishProgramImageDirProviderApi,
    private val provider: CoachingMediaSavedSessionProvider,
    private val schedulers: SchedulersWrapper
) : FileDownloader {

    override fun downloadMediaFiles(session: CoachedActivity): Observable<SessionMediaLoadingEvent> = when {
        // Cached sessions and sessions without media emit one LOADED event at 100, with no disk or
        // network work.
        isSessionCached(session) || isSessionHasMedia(session).not() ->
            Observable.just(SessionMediaLoadingEvent(SessionMediaState.LOADED, 100))
        else -> {
            // Counts finished files to derive the percentage: with 3 media files the events carry
            // 33, 66 and 100.
            val counter = AtomicInteger(0)
            // Set by any failed save. When it is set, completion does not mark the session as
            // loaded.
            val saveFailed = AtomicBoolean()
            // Runs when downloadMediaFiles is called, before subscription and on the calling
            // thread.
            filesApi.wipeDir(sessionDirProvider.getDir())
            val medias = extractMedias(session)
            manager.downloadFiles(medias)
                // a failed save is kept as a Result and does not end the stream
                .map { runCatching { saver.saveResponseBodyToFile(MediaDataType.SESSION_CACHE, it) }.onFailure { saveFailed.set(true) } }
                .map { SessionMediaLoadingEvent(SessionMediaState.LOADING, counter.incrementAndGet() * 100 / max(1, medias.size)) }
                .doOnComplete {
                    // A failed save still emits progress, so the events reach 100, but the id and
                    // the LOADED state are stored only when every save succeeded.
                    if (!saveFailed.get()) {
                        provider.saveSessionId(session.sessionModelId)
                        provider.saveState(SessionMediaState.LOADED)
                    }
                }
                .subscribeOn(schedulers.async)
                .observeOn(schedulers.main)
        }
    }

    override fun isSessionCached(session: CoachedActivity): Boolean {
        val targetSessionId = session.sessionModelId
        log.info("checking session $targetSessionId")
        // Both the saved id and its stored state must match, so an interrupted download does not
        // count as cached.
        return provider.getSavedSessionId() == targetSessionId && provider.loadState(targetSessionId) == SessionMediaState.LOADED
    }

    override fun isSessionHasMedia(session: CoachedActivity): Boolean = extractMedias(session).isNotEmpty()

    /**
     * The dir is wiped on subscription and then the image is downloaded. runCatching swallows save
     * failures, so only a download error fails the Completable.
     */
    override fun downloadFinishProgramImage(remoteUrl: String): Completable =
        Completable.fromCallable { filesApi.wipeDir(programImageDirProvider.dir) }
            .andThen(
                manager.downloadFile(remoteUrl)
                    .map { runCatching { saver.saveResponseBodyToFile(MediaDataType.IMAGES_PUBLIC, it) } }
                    .ignoreElement()
            )
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)

    /**
     * Collects the value of every VIDEO and IMAGE event across all states. toSet drops duplicate
     * URLs while keeping first-seen order, so each file downloads once.
     */
    private fun extractMedias(activity: CoachedActivity) = activity.states
        .flatMap { state ->
            state.events
                .filter { it.eventType == CoachingEventType.VIDEO || it.eventType == CoachingEventType.IMAGE }
                .map { it.value }
        }
        .toSet()
        .toList()

    companion object {
        private val log by lazyLogger("FileDownloader")
    }
}
