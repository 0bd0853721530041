/*
 * Reads one user's coaching sum-up for a sportifyId and locale, emitted once.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.sumup.SumUpCoachingData;

import io.reactivex.Single;

import java.util.Locale;

public interface SumUpCoachingDataGateway {

	Single<SumUpCoachingData> readUserSession(String sportifyId, Locale locale);

}
