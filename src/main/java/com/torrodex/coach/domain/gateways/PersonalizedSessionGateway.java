/*
 * Declares storage for personalized sessions: saving one, deleting one by id or all of them,
 * fetching one by id, and listing every stored session, all asynchronously.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface PersonalizedSessionGateway {

	Completable saveSession(PersonalizedSession session);

	Completable deleteSessions();

	Completable deleteSession(String sessionId);

	Single<PersonalizedSession> getSession(String sessionId);

	Single<List<PersonalizedSession>> getStoredSessions();

}
