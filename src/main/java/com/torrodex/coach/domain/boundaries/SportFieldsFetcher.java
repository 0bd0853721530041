/*
 * Asynchronously loads the manual-session field configuration for the given sport id.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.manual_session.model.ManualFieldsConfig;

import io.reactivex.Single;

public interface SportFieldsFetcher {

    Single<ManualFieldsConfig> getManualSessionConfig(int selectedSportId);

}
