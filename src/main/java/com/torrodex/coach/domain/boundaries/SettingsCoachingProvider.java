/*
 * Asynchronously supplies the ids of the active coaching programs as strings.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Single;

import java.util.List;

public interface SettingsCoachingProvider {

    Single<List<String>> getActiveProgramIds();
}
