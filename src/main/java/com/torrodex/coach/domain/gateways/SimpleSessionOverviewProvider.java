/*
 * Loads one SimpleSession by its id and emits it once as a Single.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession;

import io.reactivex.Single;

public interface SimpleSessionOverviewProvider {

	Single<SimpleSession> getSession(String id);

}
