/*
 * Holds three values passed at construction, the commonKeys map, the sessions list and the
 * sessionsIds list, and returns the same references from its getters. The two lists are not
 * checked against each other, so keeping ids aligned with sessions is up to the caller.
 */
package com.torrodex.coach.articles.session7;

import java.util.List;
import java.util.Map;

public final class SessionBatch {
   private final Map commonKeys;
   private final List sessions;
   private final List sessionsIds;

   public SessionBatch(Map commonKeys, List sessions, List sessionsIds) {
      com.torrodex.coach.articles.b51.v.h(commonKeys, "commonKeys");
      com.torrodex.coach.articles.b51.v.h(sessions, "sessions");
      com.torrodex.coach.articles.b51.v.h(sessionsIds, "sessionsIds");
      this.commonKeys = commonKeys;
      this.sessions = sessions;
      this.sessionsIds = sessionsIds;
   }

   public final Map getCommonKeys() {
      return this.commonKeys;
   }

   public final List getSessions() {
      return this.sessions;
   }

   public final List getSessionsIds() {
      return this.sessionsIds;
   }
}
