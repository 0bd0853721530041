/*
 * Supplies the sessions and programs refresh triggers as Flowables of PermissionDefaults. Both are
 * built from the local activity repository's streams, and the programs trigger also draws on the
 * training plan repository's program ids. Both chains pass a lambda that compares a
 * SessionNavigator page with HomeViewMode.ON_HISTORY, which is read each time that lambda runs,
 * and both pass a ten second TimeUnit argument. Each chain ends in a lambda that writes a debug
 * line.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.activity.LocalActivityRepository
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.navigation2.SessionNavigator
import com.torrodex.coach.articles.pagination.PermissionDefaults
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

class RefreshCacheInteractor(
    private val localActivityRepository: LocalActivityRepository,
    private val programPlanGateway: TrainingPlanRepository,
    private val homeViewPreferenceSaver: SessionNavigator
) : RefreshTriggerSource {

    /**
     * The logger is created lazily on first use, under this fixed name.
     */
    private val logger: Logger by lazyLogger("RefreshCacheInteractor")

    /**
     * The ON_HISTORY check here reads currentPage, while the programs trigger reads firstPage.
     * Each lambda returning PermissionDefaults yields that same single object.
     */
    override fun observeCoachedSessionsRefreshTrigger(): Flowable<PermissionDefaults> {
        return localActivityRepository.observeLocalActivityChanges()
            .d0 { homeViewPreferenceSaver.currentPage != HomeViewMode.ON_HISTORY }
            .A0 { PermissionDefaults }
            .C0(localActivityRepository.observeLocalActivityUpdates().A0 { PermissionDefaults })
            .C(10L, TimeUnit.SECONDS)
            .Q {
                logger.debug("observeCoachedSessionsRefreshTrigger")
            }
    }

    override fun observeCoachedProgramsRefreshTrigger(): Flowable<PermissionDefaults> {
        val localUserSportsChanges = localActivityRepository.observeLocalActivityChanges()
            .Q {
                logger.debug("observeCoachedProgramsRefreshTrigger: observeLocalUserTopSportsChanges")
                // Logs the firstPage value that the ON_HISTORY check on the next step reads.
                logger.debug("observeCoachedProgramsRefreshTrigger: observeLocalUserTopSportsChanges : ${homeViewPreferenceSaver.firstPage}")
            }
            .d0 { homeViewPreferenceSaver.firstPage != HomeViewMode.ON_HISTORY }
        // The lambda returns PermissionDefaults, so this stream's element type matches the type
        // the method returns.
        val localUserProgramsChange = programPlanGateway.observeProgramIds().A0 { PermissionDefaults }
        return localUserSportsChanges
            .C0(localUserProgramsChange)
            .C(10L, TimeUnit.SECONDS)
            .Q {
                logger.debug("observeCoachedProgramsRefreshTrigger")
            }
    }

    companion object
}
