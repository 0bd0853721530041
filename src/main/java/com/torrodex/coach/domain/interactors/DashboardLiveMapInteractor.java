/*
 * Supplies the live map screen with three streams: the current sport resolved to its SportData,
 * raw tracker locations delivered on the computation scheduler, and whether the GPS signal is
 * usable. Each method builds its own chain from the injected sources and keeps no state between
 * calls.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.SportData;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.boundaries.CurrentSportProvider;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.tracking.DCTracker;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardLiveMapInteractor {
    private final DCTracker tracker;
    private final CurrentSportProvider selectedSportProvider;
    private final SportResourcesGatewayApi sportResourcesGateway;
    private final TrackerSensorController sensors;
    private final SchedulersWrapper schedulers;

    @Inject
    public DashboardLiveMapInteractor(final DCTracker tracker,
                                      final CurrentSportProvider selectedSportProvider,
                                      final SportResourcesGatewayApi sportResourcesGateway,
                                      final TrackerSensorController sensors,
                                      final SchedulersWrapper schedulers) {
        this.tracker = tracker;
        this.sensors = sensors;
        this.sportResourcesGateway = sportResourcesGateway;
        this.selectedSportProvider = selectedSportProvider;
        this.schedulers = schedulers;
    }

    public Flowable<SportData> observeSelectedSport() {
        // Each emitted sport id is turned into SportData synchronously by the resources gateway,
        // so a new value appears whenever the current sport changes.
        return selectedSportProvider
                .observeSelectedSport()
                .map(sportResourcesGateway::getSportData);
    }

    public Flowable<DCLocation> observeRawLocations() {
        // The argument true is passed to the tracker as given; subscription and delivery both run
        // on the computation scheduler, so subscribers must switch threads themselves before
        // touching UI.
        return tracker
                .observeLocations(true)
                .subscribeOn(schedulers.getComputation())
                .observeOn(schedulers.getComputation());
    }

    public Flowable<Boolean> observeLocationState() {
        // Passes the sensor controller's stream through unchanged.
        return sensors.hasMeaningfulGps();
    }
}
