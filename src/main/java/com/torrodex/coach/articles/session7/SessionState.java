/*
 * Base of ActiveSession and NoSession; both pass null to the marker constructor.
 */
package com.torrodex.coach.articles.session7;

public abstract class SessionState {
   private SessionState() {
   }

   public SessionState(com.torrodex.coach.articles.b51.m marker) {
      this();
   }
}
