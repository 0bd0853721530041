/*
 * Wraps a stitched session as the active SessionState. The value is set once in the constructor
 * and returned unchanged by getSession.
 */
package com.torrodex.coach.articles.session7;

import com.torrodex.coach.coaching.output.coaching.program.Session;

public final class ActiveSession extends SessionState {
   private final com.torrodex.coach.articles.stitchedsession.Session session;

   public final com.torrodex.coach.articles.stitchedsession.Session getSession() {
      return this.session;
   }

   public ActiveSession(com.torrodex.coach.articles.stitchedsession.Session session) {
      // The base class receives null for its marker parameter, as NoSession also does.
      super((com.torrodex.coach.articles.b51.m)null);
      com.torrodex.coach.articles.b51.v.h(session, "session");
      this.session = session;
   }
}
