/*
 * Declares the storage operations for session records: inserting them, closing them with a
 * duration and termination code, and finding, filtering, trimming, counting and removing them. The
 * list parameters and results are raw types, so their element types are not checked when the code
 * compiles.
 */
package com.torrodex.coach.articles.session11;

import com.torrodex.coach.articles.stitchedsession.Session;
import com.torrodex.coach.articles.entity.SessionEntry;

import java.util.List;

public interface SessionDao {

    int insertSession(SessionEntry session);

    int updateSessionEnd(String sessionId, long durationMillis, int terminationCode);

    List filterSessions(List coreSessionIds);

    void trimSessions(List coreSessionIds, int day);

    SessionEntry findLatestSession(String type);

    SessionEntry findSessionById(String coreSessionId);

    void saveSessions(List coreSessionList);

    void removeSession(int id);

    SessionEntry findSession(Session session);

    List getAllSessions();

    int countSessions(int maxSessionRecord);


}
