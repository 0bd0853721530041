/*
 * A zero-argument function object, shared through INSTANCE, that fetches the Listener from
 * PreferenceStore.INSTANCE on every call instead of keeping it. Unlike CounterProvider, it reaches
 * the store through its instance rather than a static getter.
 */
package com.torrodex.coach.articles.counter;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.preferences.PreferenceStore;
import com.torrodex.coach.articles.listeners.Listener;

final class ListenerProvider extends Lambda implements Function0 {
   public static final ListenerProvider INSTANCE = new ListenerProvider();

   @Override
   public final Listener invoke() {
      return PreferenceStore.INSTANCE.getListener();
   }

   ListenerProvider() {
      super(0);
   }
}
