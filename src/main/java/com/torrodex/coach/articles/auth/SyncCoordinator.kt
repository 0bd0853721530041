package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.user.AuthState

import com.torrodex.coach.articles.interactors.QuestionAvailabilitySource
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.favorites6.FavoritesSource
import com.torrodex.coach.articles.logging.lazyLogger
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.programplan3.ProgramEvents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.slf4j.Logger

/**
 * Coordinates synchronization of user-specific data based on user role and connection state.
 */
class SyncCoordinator @Inject constructor(
    private val programPlanSyncInteractor: ProgramEvents,
    private val crashReportGateway: CrashReportGatewayApi,
    private val favoritesInteractor: FavoritesSource,
    private val userProfileEntry: UserProfileCache,
    private val connectionInteractor: QuestionAvailabilitySource,
    private val userStateInteractor: UserSessionFacade
) {

    private val logger: Logger by lazyLogger()

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val refreshing: AtomicBoolean = AtomicBoolean(false)

    /**
     * Clears first so that a repeated start never leaves two live subscriptions to the same
     * source.
     */
    private fun startSync() {
        clearSubscriptions()
        syncProgramPlans()
        refreshFavorites()
    }

    private fun refreshFavorites() {
        disposables += favoritesInteractor.refresh().subscribe(
            ::logFavoritesRefreshed,
            { error -> crashReportGateway.logError("Unable to refresh favorites", error) }
        )
    }

    private fun logFavoritesRefreshed() {
        logger.debug("Favorites have been successfully refreshed")
    }

    private fun clearSubscriptions() {
        disposables.clear()
    }

    private fun syncProgramPlans() {
        disposables += programPlanSyncInteractor.errors().subscribe(
            { error -> crashReportGateway.logError("Unable to synchronize program plans", error) },
            { error -> crashReportGateway.logError("observeErrors()", error) }
        )
        // The error stream is subscribed before the option is set, so errors raised once it is
        // enabled are already observed.
        programPlanSyncInteractor.setOption("UserDataLoader", true)
    }

    fun observeUserAndConnection() {
        val roleSignals = userProfileEntry.observeUser()
            .map { it.isGuest }
            .distinctUntilChanged()

        val authSignals = userStateInteractor.observeAuthStates()
            .distinctUntilChanged()

        val connectionSignals = connectionInteractor.observeQuestionAvailability()
            .distinctUntilChanged()

        // combineLatest emits only after each of the three sources has emitted once. The
        // distinctUntilChanged filters keep repeated values from re-running this logic.
        Flowables.combineLatest(
            roleSignals,
            authSignals,
            connectionSignals
        ).subscribe(
            { (isGuest, role, isOnline) ->
                val allowSync = !(isGuest || role == AuthState.GUEST)
                // Guests never sync. Resetting the flag lets the next non-guest emission start
                // sync again.
                if (!allowSync) {
                    refreshing.set(false)
                    clearSubscriptions()
                } else {
                    // getAndSet runs startSync at most once per allowed period. Going offline does
                    // not reset the flag, so reconnecting does not re-sync.
                    if (isOnline && !refreshing.getAndSet(true)) {
                        startSync()
                    }
                }
            },
            { crashReportGateway.logError("Error when observing user and connection changes", it) }
        )
    }
}
