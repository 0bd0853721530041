/*
 * Tracks which sport is selected, storing its id in a state saver and turning id changes into
 * DCSport objects through the sport gateway.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.entities.sport.DCSport;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.SelectedSportStateSaver;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class SelectedSportInteractor implements SelectedSportProvider
{
    private final SelectedSportStateSaver sportIdGateway;
    private final DCSportGatewayApi sportGateway;

    @Inject
    public SelectedSportInteractor(SelectedSportStateSaver sportId, DCSportGatewayApi sportGateway)
    {
        this.sportIdGateway = sportId;
        this.sportGateway = sportGateway;
    }

    @Override
    public int getSelectedSportId()
    {
        return sportIdGateway.getSelectedSportId();
    }

    @Override
    public void setSelectedSportId(int sportId)
    {
        sportIdGateway.setSelectedSportId(sportId);
    }

    @Override
    public Flowable<Integer> observeSelectedSportId()
    {
        // Repeated ids are dropped, so setting the same id twice in a row emits once.
        return sportIdGateway.getSelectedSportSubject()
                .distinctUntilChanged();
    }

    @Override
    public Flowable<DCSport> observeSelectedSport()
    {
        // switchMapSingle drops a pending lookup when a new id arrives, so a slow lookup for an
        // old id never overrides a newer selection. Equal sports are then suppressed by DCSport
        // equality.
        return observeSelectedSportId()
                .switchMapSingle(sportGateway::getSport)
                .distinctUntilChanged();
    }
}
