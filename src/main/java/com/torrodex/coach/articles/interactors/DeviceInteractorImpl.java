/*
 * Exposes three session streams by delegation. Sport ids come from CurrentSportInteractor and go
 * through Formatter.getUnit. Location data comes from ComputedSourceManager and is pinned to the
 * computation scheduler. The GPS connection flag is passed through from SensorsTracker. No state
 * is kept beyond the injected sources.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.model.LocationData;
import com.torrodex.coach.articles.contract.Formatter;
import com.torrodex.coach.articles.contracts.CurrentSportInteractor;
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager;
import com.torrodex.coach.articles.metrics.SportInfo;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sources3.SensorsTracker;

public class DeviceInteractorImpl implements SessionStateProvider {

    private final ComputedSourceManager profileSource;
    private final SensorsTracker sensorSource;
    private final CurrentSportInteractor deviceSource;
    private final Formatter dataMapper;
    private final SchedulersWrapper scheduler;

    public DeviceInteractorImpl(ComputedSourceManager profileInteractor,
                                CurrentSportInteractor deviceInteractor,
                                Formatter dataMapper,
                                SensorsTracker sensorTrackingInteractor,
                                SchedulersWrapper schedulerWrapper) {
        this.profileSource = profileInteractor;
        this.sensorSource = sensorTrackingInteractor;
        this.deviceSource = deviceInteractor;
        this.dataMapper = dataMapper;
        this.scheduler = schedulerWrapper;
    }

    @Override
    public Flowable<SportInfo> observeSessionEvents() {
        // Each sport id is handed to dataMapper::getUnit, whose result is the SportInfo the caller
        // receives.
        Flowable<Integer> sportIdStream = deviceSource.observeSportId();
        return sportIdStream.A0(dataMapper::getUnit);
    }

    @Override
    public Flowable<LocationData> observeSessionData() {
        // The location request always passes true; both subscription and delivery use the
        // computation scheduler, so downstream work runs there unless the caller changes it.
        return profileSource.observeLocationSources(true)
            .subscribeOn(scheduler.getComputation())
            .observeOn(scheduler.getComputation());
    }

    @Override
    public Flowable<Boolean> observeSessionFlag() {
        return sensorSource.observeGpsConnected();
    }
}
