/*
 * Keeps one process-wide set of cache listeners, reached through the static companion instance,
 * which adds and removes entries after a not-null check on the argument.
 */
package com.torrodex.coach.articles.apm;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FragmentListenerRegistry {
   public final static Companion companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Wrapped with synchronizedSet so single add and remove calls from several threads are
    * serialized. Because it is backed by a HashSet, adding the same listener twice keeps one
    * entry.
    */
   private static final Set listeners = Collections.synchronizedSet(new HashSet<>());

   public static final Set getListenerSet() {
      return listeners;
   }

   public static final class Companion {
      public final Set getListeners() {
         return FragmentListenerRegistry.getListenerSet();
      }

      @com.torrodex.coach.articles.z41.b
      public final void addListener(CacheLifecycleListener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.getListeners().add(listener);
      }

      @com.torrodex.coach.articles.z41.b
      public final void removeListener(CacheLifecycleListener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.getListeners().remove(listener);
      }

      private Companion() {
      }

      /**
       * The marker argument is ignored and only forwards to the private constructor.
       */
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
