/*
 * Exposes a coaching program Session through the stitched-session interface. Each getter reads
 * through to the wrapped session's app data, start time or user data on every call, so the results
 * follow that object rather than a snapshot.
 */
package com.torrodex.coach.articles.session7;

import com.torrodex.coach.coaching.output.coaching.program.Session;

public final class SessionInfoAdapter implements com.torrodex.coach.articles.stitchedsession.Session {
   final Session session;

   @Override
   public String getAppVersion() {
      return this.session.getAppData().getAppVersion();
   }

   @Override
   public String getId() {
      return this.session.getId();
   }

   @Override
   public String getOs() {
      return this.session.getAppData().getOs();
   }

   @Override
   public long getStartNanoTime() {
      return this.session.getStartTime().getStartNanoTime();
   }

   @Override
   public long getStartTimestampMicros() {
      return this.session.getStartTime().getStartTimestampMicros();
   }

   @Override
   public String getUuid() {
      return this.session.getUserData().getUuid();
   }

   @Override
   public String getVersion() {
      // A fixed value that does not depend on the wrapped session.
      return "V3";
   }

   SessionInfoAdapter(Session session) {
      this.session = session;
   }
}
