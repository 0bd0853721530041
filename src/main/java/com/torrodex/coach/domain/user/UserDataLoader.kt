/*
 * Watches two streams: whether the profile is a guest, and whether the auth gateway reports an
 * authorised user. When the user is signed in and not a guest, it syncs: it watches plan
 * synchronization errors, triggers plan synchronization and refreshes favourites. startSync must
 * be called to begin, and calling it again first drops the previous watchers. The synced flag
 * limits the combined stream to one sync per signed-in period. Each login event calls sync without
 * checking the flag or the user. Becoming a guest or losing authorisation clears the flag and
 * disposes the running sync subscriptions.
 */
package com.torrodex.coach.domain.user

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.error.strategy.ErrorFormatHelper
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.interactors.FavoritesInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Synchronizes the user's own data (program plans, favourites) once a signed-in, non-guest user is
 * there, and again after each login.
 */
class UserDataLoader(
    private val programPlanInteractor: ProgramPlanInteractor,
    private val crashReportGateway: CrashReportGatewayApi,
    private val userProfileEntry: UserProfileEntry,
    private val favoritesInteractor: FavoritesInteractor,
    private val loginEventsPublisher: LoginEventsPublisher,
    private val authGateway: AuthGatewayApi,
    private val errorFormatHelper: ErrorFormatHelper,
    private val buildConfiguration: BuildConfiguration
) {

    private val logger by lazyLogger("UserDataLoader")

    private val watchers: CompositeDisposable = CompositeDisposable()
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * getAndSet makes two quick signed-in emissions start only one sync. Resetting it on sign-out
     * lets the next sign-in sync again.
     */
    private val synced: AtomicBoolean = AtomicBoolean(false)

    /**
     * Starts watching the user: guests and signed-out users never sync; the first signed-in user
     * does once, and every later login syncs again.
     */
    fun startSync() {
        watchers.clear()
        watchers += Flowables.combineLatest(
            userProfileEntry.observeUserChanges().map { it.isGuest }.distinctUntilChanged(),
            authGateway.observeAuthState().distinctUntilChanged()
        ).subscribe(
            { (isGuest, isAuthorized) ->
                if (isGuest || !isAuthorized) {
                    synced.set(false)
                    // Cancels the error watch and favourites refresh started for the previous
                    // user.
                    disposables.clear()
                } else if (!synced.getAndSet(true)) {
                    sync()
                }
            },
            { report("startSync", it) }
        )
        watchers += loginEventsPublisher.subscribeLoginEvents().subscribe({ sync() }, { report("subscribeLoginEvents", it) })
    }

    private fun sync() {
        logger.debug("syncing user data of {}", buildConfiguration.version.name)
        // Each sync replaces the previous one's subscriptions, so repeated syncs do not pile up
        // error watchers or refreshes.
        disposables.clear()
        disposables += programPlanInteractor.observeErrors().subscribe(
            { report("synchronize", it) },
            { report("observeErrors", it) }
        )
        // The error stream is subscribed first, so errors of this sync are already observed.
        programPlanInteractor.triggerPlanSynchronization("UserDataLoader")
        disposables += favoritesInteractor.refreshFavorites().subscribe(
            { logger.debug("Favorites have been successfully refreshed") },
            { report("refreshFavorites", it) }
        )
    }

    /**
     * Every failure goes to the crash report gateway, tagged with this class and the method name;
     * nothing is rethrown.
     */
    private fun report(method: String, error: Throwable) {
        crashReportGateway.logError(errorFormatHelper.format("UserDataLoader", method, error), error)
    }
}
