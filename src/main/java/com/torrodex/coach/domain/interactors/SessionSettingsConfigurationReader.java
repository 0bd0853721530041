/*
 * Produces a live stream of session settings by combining three observed sources (selected sport,
 * screen lock and dashboard image) with coaching data that stays fixed for the session. Once all
 * three have emitted, any later emission from one of them makes createConfiguration rebuild the
 * configuration. Each rebuild looks up the sport synchronously to learn whether it is indoor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.CurrentSportProvider;
import com.torrodex.coach.domain.dashboard.DashboardSessionData;
import com.torrodex.coach.domain.entities.SessionSettingsConfiguration;
import com.torrodex.coach.domain.entities.sport.DCSport;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver;
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class SessionSettingsConfigurationReader {

    private final DashboardImageStateSaver dashboardImageStateSaver;
    private final ScreenLockStateSaver screenLockStateSaver;
    private final CurrentSportProvider currentSportProvider;
    private final DCSportGatewayApi sportGateway;

    @Inject
    public SessionSettingsConfigurationReader(DashboardImageStateSaver dashboardImageStateSaver,
                                              ScreenLockStateSaver screenLockStateSaver,
                                              CurrentSportProvider currentSportProvider,
                                              DCSportGatewayApi sportGateway) {
        this.dashboardImageStateSaver = dashboardImageStateSaver;
        this.screenLockStateSaver = screenLockStateSaver;
        this.currentSportProvider = currentSportProvider;
        this.sportGateway = sportGateway;
    }

    /**
     * combineLatest emits nothing until every source has emitted once. After that it re-emits on
     * each change from any source, reusing the latest values of the others. sessionData is
     * captured once by the lambda and is never refreshed from a source.
     */
    public Flowable<SessionSettingsConfiguration> getSessionSettingsConfiguration(DashboardSessionData sessionData) {
        return Flowable.combineLatest(
                currentSportProvider.observeSelectedSport(),
                screenLockStateSaver.observeScreenLock(),
                dashboardImageStateSaver.observeImageEnabled(),
                (sportId, isScreenLockingEnabled, isImageEnabled) -> createConfiguration(sportId, isScreenLockingEnabled, isImageEnabled, sessionData)
        );
    }

    private SessionSettingsConfiguration createConfiguration(int sportId, boolean isScreenLockingEnabled, boolean isImageEnabled, DashboardSessionData sessionData) {
        boolean isVideoBased = false;
        boolean hasCoachingSportConfig = false;
        // Both flags stay false when the session has no training data or no coaching config.
        // hasCoachingSportConfig is what tells a present config that is not video based apart from
        // having no config at all.
        if (sessionData.trainingData != null && sessionData.trainingData.getCoachingConfigData() != null) {
            isVideoBased = sessionData.trainingData.getCoachingConfigData().isVideoBased();
            hasCoachingSportConfig = true;
        }

        // blockingGet holds the thread running the combiner until the sport lookup finishes. An
        // error from getSport is rethrown here, which ends the combined stream with that error.
        DCSport sport = sportGateway.getSport(sportId).blockingGet();
        return new SessionSettingsConfiguration(
                sportId,
                sport.isIndoor(),
                isScreenLockingEnabled,
                isImageEnabled,
                isVideoBased,
                hasCoachingSportConfig
        );
    }
}
