/*
 * Tracks what a rate-the-app prompt needs: app launches, sessions performed, the version at which
 * the dialog was last shown, and the user's rate, later or no replies. Counters change through
 * Completable increments and are read back through Single.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface RateAppGatewayContract {

    Completable checkVersion();
    Single<String> getLastVersionRateAppDialogDisplayed();

    Completable incrementAppLaunchTimes();
    Single<Integer> getAppLaunchTimes();

    Completable incrementSessionsPerformedCount();

    Single<Integer> getSessionsPerformedCount();

    Completable handleLaterResponse();

    Completable handleNoResponse();

    Completable handleRateResponse();

    Single<Boolean> hasConsumedRateDialog();

    Single<Boolean> checkHasFinishedAndReset();

    Completable hadEndSession(final boolean displayedEndSessionLoader);
}
