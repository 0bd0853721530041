/*
 * Singleton state for when there is no session: the private constructor and the static initializer
 * create one shared INSTANCE.
 */
package com.torrodex.coach.articles.session7;

public final class NoSession extends SessionState {
   public static final NoSession INSTANCE;

   private NoSession() {
      super((com.torrodex.coach.articles.b51.m)null);
   }

   static {
      NoSession instance = new NoSession();
      INSTANCE = instance;
   }
}
