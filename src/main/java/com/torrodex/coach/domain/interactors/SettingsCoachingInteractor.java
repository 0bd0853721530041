/*
 * Supplies the coaching settings with the ids from the program gateway's getAllProgramIds. Any
 * lookup failure is replaced by an empty list, so a subscriber to this Single receives a list
 * instead of an error.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.SettingsCoachingProvider;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsCoachingInteractor implements SettingsCoachingProvider {

    private final ProgramGatewayApi programStorage;

    @Inject
    public SettingsCoachingInteractor(final ProgramGatewayApi programStorage) {
        this.programStorage = programStorage;
    }

    @Override
    public Single<List<String>> getActiveProgramIds() {
        return programStorage
                .getAllProgramIds()
                .onErrorReturnItem(new ArrayList<>());
    }
}
