/*
 * Declares two one-shot reads: a SimpleSession loaded by String id, and a Boolean check for a
 * given Sport.
 */
package com.torrodex.coach.articles.contract;

import io.reactivex.Single;
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession;
import com.torrodex.coach.articles.sport.Sport;

public interface UserRepository {

    Single<SimpleSession> loadUser(String id);

    Single<Boolean> isUserActive(Sport sport);
}
