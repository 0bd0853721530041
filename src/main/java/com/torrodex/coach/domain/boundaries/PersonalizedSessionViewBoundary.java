/*
 * Declares what the personalized-session screen needs: reading a session by id, loading a given
 * session, reading its activity history, deleting it and streaming advice for a brand. Advice
 * comes as a Flowable that can emit repeatedly, while the other calls finish once.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.articles.DCAdvice;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface PersonalizedSessionViewBoundary {

    Single<PersonalizedSession> getSession(String sessionId);

    Completable loadSession(PersonalizedSession session);

    Single<List<DCActivity>> getSessionHistory(String sessionId);

    Completable deleteSession(String sessionId);

    Flowable<List<DCAdvice>> getSessionAdvice(DCBrand brand);
}
