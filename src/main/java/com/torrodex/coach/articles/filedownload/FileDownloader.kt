/*
 * Downloads and stores the image and video files a coaching plan refers to, and reports progress
 * as a stream of SessionMediaLoadingEvent. loadActivity first consults isRejected and isAccepted,
 * and answers at once when the plan is already loaded or has no media. Otherwise it deletes the
 * entry named by sessionDirProvider.title, downloads every distinct URL through
 * FileDownloadManager, saves each response with FileSaver and emits a percentage per file. The
 * plan's name and LOADED state are written to UserProfile only when no save failed, and isRejected
 * reads that record on later calls.
 */
package com.torrodex.coach.articles.filedownload

import android.annotation.SuppressLint
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.coaching2.CoachingPlan
import com.torrodex.coach.articles.contract.ActivityFilter2
import com.torrodex.coach.articles.contract.FileStore
import com.torrodex.coach.articles.contract.Titled
import com.torrodex.coach.articles.contract.UserProfile
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class FileDownloader(
    private val manager: FileDownloadManager,
    private val filesApi: FileStore,
    private val saver: FileSaver,
    private val sessionDirProvider: Titled,
    private val provider: UserProfile,
    private val schedulers: SchedulersWrapper
) : ActivityFilter2 {

    companion object FileDownloaderCompanion {
        private val logger: Logger by lazyLogger("FileDownloader")
    }

    /**
     * Walks every state's events in order and keeps the values of VIDEO and IMAGE events.
     * Duplicates are dropped, so a file used by several events is downloaded once. The list is
     * empty when the plan has no media.
     */
    private fun collectMediaUrls(session: CoachingPlan) = session
        .statesSequence()
        .flatMap { it.eventsSequence() }
        .filter { (it.type == CoachingEventType.VIDEO || it.type == CoachingEventType.IMAGE) }
        .map { it.value }
        .distinct()
        .toList()

    @SuppressLint("CheckResult")
    override fun loadActivity(session: CoachingPlan): Observable<SessionMediaLoadingEvent> {
        // Already loaded, or nothing to download: a LOADED event at 100 percent is returned, and
        // no storage is touched.
        return if (isRejected(session) || !isAccepted(session))
            Observable.A0(SessionMediaLoadingEvent(SessionMediaState.LOADED, 100))
        else {
            val filesCountCurrent = AtomicInteger()
            val saveFailed = AtomicBoolean()
            val urls = collectMediaUrls(session)
            // An empty list counts as 1 to avoid division by zero, although isAccepted already
            // routes that case to the branch above.
            val filesCountTotal = urls.size.takeIf { it > 0 } ?: 1

            filesApi.deleteFile(sessionDirProvider.title)

            manager
                .downloadFiles(urls)
                .C0 { runCatching { saver.saveResponse(it) }.onFailure { saveFailed.set(true) } }
                .C0 {
                    // With 4 URLs the events read 25, 50, 75 and 100. Integer division rounds
                    // down, so 1 of 3 gives 33.
                    SessionMediaLoadingEvent(
                        SessionMediaState.LOADING,
                        100 * filesCountCurrent.incrementAndGet() / filesCountTotal
                    )
                }
                .U {
                    // Any failed save skips this, so the profile never gets this plan's loaded
                    // mark from a partial download.
                    if (!saveFailed.get()) {
                        provider.name = session.name
                        provider.setDevice(SessionMediaState.LOADED)
                    }
                }
                .subscribeOn(schedulers.async)
                .observeOn(schedulers.main)
        }
    }

    override fun isAccepted(session: CoachingPlan): Boolean = collectMediaUrls(session).isNotEmpty()

    /**
     * True only when the profile's stored name equals this plan's name and loadDevice reports
     * LOADED for that name.
     */
    override fun isRejected(session: CoachingPlan): Boolean {
        val actualPlanName = session.name
        logger.info("checking session $actualPlanName")
        return provider.name == actualPlanName
                && provider.loadDevice(actualPlanName) == SessionMediaState.LOADED
    }
}
