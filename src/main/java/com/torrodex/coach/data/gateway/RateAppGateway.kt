/*
 * Keeps the counters and flags that decide when the rate-the-app prompt is due, storing them
 * through the preference controller and exposing each read or write as a lazy Completable or
 * Single. checkVersion resets the counters whenever the stored version differs from the build's
 * version name. The three response handlers clear the counts and record the current version.
 * hadEndSession sets the finished-session flag and then bumps the session count.
 * checkHasFinishedAndReset hands out a true flag only once, clearing it as it is read.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.preferences.settings.RateAppPreferenceController
import com.torrodex.coach.domain.boundaries.RateAppGatewayContract
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class RateAppGateway @Inject constructor
(private val rateAppPreferenceController : RateAppPreferenceController,
 private val schedulers : SchedulersWrapper,
 private var configuration: BuildConfiguration): RateAppGatewayContract {
    companion object {
        private val log by lazyLogger("RateAppGateway")
    }
    override fun incrementAppLaunchTimes(): Completable {
        // Nothing changes until subscribed, and each subscription adds one to the stored launch
        // count.
        return Completable.fromAction { rateAppPreferenceController.appLaunchTimes ++ }.subscribeOn(schedulers.io)
    }

    override fun checkVersion(): Completable {
        return Completable.fromAction {
            // The versions are compared as strings. For example, a stored "2.3" against a build
            // "2.4" resets everything, while an equal pair leaves all values untouched.
            if ( rateAppPreferenceController.lastVersionDialogDisplayed != (configuration.version.name)) {

                rateAppPreferenceController.sessionsInARowCount = 0
                // Launch count restarts at 1 here, whereas the response handlers set it to 0.
                rateAppPreferenceController.appLaunchTimes = 1
                rateAppPreferenceController.isFinishedSession = false
                rateAppPreferenceController.userConsumRateAppDialog(false)

                // Recording the version makes later calls skip the reset until the build's version
                // name changes.
                rateAppPreferenceController.lastVersionDialogDisplayed = (configuration.version.name)
            }
        }.subscribeOn(schedulers.io)
    }

    override fun incrementSessionsPerformedCount(): Completable {
        return Completable.fromAction { rateAppPreferenceController.sessionsInARowCount ++ }.subscribeOn(schedulers.io)
    }

    // Marks the dialog consumed. handleNoResponse writes the same values, while
    // handleLaterResponse leaves the consumed flag as it was.
    override fun handleRateResponse(): Completable {
        return Completable.fromAction {
            rateAppPreferenceController.sessionsInARowCount = 0
            rateAppPreferenceController.appLaunchTimes = 0
            rateAppPreferenceController.userConsumRateAppDialog(true)
            rateAppPreferenceController.lastVersionDialogDisplayed = (configuration.version.name)
        }.subscribeOn(schedulers.io)
    }

    override fun checkHasFinishedAndReset(): Single<Boolean> {
        return Single.fromCallable {
            rateAppPreferenceController.isFinishedSession
        }.doOnSuccess { isFinished ->
            if (isFinished) {
                rateAppPreferenceController.isFinishedSession = false
            }
        }.subscribeOn(schedulers.io)
    }

    override fun hasConsumedRateDialog(): Single<Boolean> {
        return Single.fromCallable {
            rateAppPreferenceController.isRateAppDialogConsumed
        }.subscribeOn(schedulers.io)
    }

    override fun getAppLaunchTimes(): Single<Int> {
        return Single.fromCallable { rateAppPreferenceController.appLaunchTimes }
    }

    override fun getSessionsPerformedCount(): Single<Int> {
        return Single.fromCallable { rateAppPreferenceController.sessionsInARowCount }.subscribeOn(schedulers.io)
    }

    override fun getLastVersionRateAppDialogDisplayed(): Single<String> {
        return Single.fromCallable { rateAppPreferenceController.lastVersionDialogDisplayed }.subscribeOn(schedulers.io)
    }

    // Unlike the other two handlers, this one clears the finished-session flag and does not touch
    // the consumed flag.
    override fun handleLaterResponse(): Completable {
        return Completable.fromAction {
            rateAppPreferenceController.sessionsInARowCount = 0
            rateAppPreferenceController.appLaunchTimes = 0
            rateAppPreferenceController.isFinishedSession = false
            rateAppPreferenceController.lastVersionDialogDisplayed = (configuration.version.name)
        }.subscribeOn(schedulers.io)
    }

    override fun handleNoResponse(): Completable {
        return Completable.fromAction {
            rateAppPreferenceController.sessionsInARowCount = 0
            rateAppPreferenceController.appLaunchTimes = 0
            rateAppPreferenceController.userConsumRateAppDialog(true)
            rateAppPreferenceController.lastVersionDialogDisplayed = (configuration.version.name)
        }.subscribeOn(schedulers.io)
    }

    // The flag is written first and the session count is incremented after it via andThen. The
    // count goes up even when hasEndSession is false.
    override fun hadEndSession(hasEndSession: Boolean): Completable {
        return Completable.fromAction { rateAppPreferenceController.isFinishedSession = hasEndSession }
                .andThen(incrementSessionsPerformedCount())
                .subscribeOn(schedulers.io)
    }
}
