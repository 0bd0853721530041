/*
 * Resolves the manual-session field configuration for one sport id. It loads the sport through the
 * sport gateway and passes it to the field provider's asynchronous config lookup, subscribing on
 * the async scheduler and delivering results on the main scheduler.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.SportFieldsFetcher;
import com.torrodex.coach.domain.gateways.DCSportFieldProvider;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.manual_session.model.ManualFieldsConfig;

import io.reactivex.Single;

import javax.inject.Inject;

public class SportFieldsInteractor implements SportFieldsFetcher {

    private final DCSportGatewayApi sportGateway;
    private final DCSportFieldProvider fieldProvider;
    private final SchedulersWrapper schedulers;

    @Inject
    public SportFieldsInteractor(DCSportGatewayApi sportGateway, DCSportFieldProvider fieldProvider, SchedulersWrapper schedulers) {
        this.sportGateway = sportGateway;
        this.fieldProvider = fieldProvider;
        this.schedulers = schedulers;
    }

    @Override
    public Single<ManualFieldsConfig> getManualSessionConfig(int sportId) {
        // An error from either lookup ends the returned Single with that error; nothing here
        // retries or substitutes a default.
        return sportGateway.getSport(sportId)
                .flatMap(fieldProvider::getManualSessionConfigAsync)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }
}
