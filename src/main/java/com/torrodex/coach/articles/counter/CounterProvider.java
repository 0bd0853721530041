/*
 * A zero-argument function object, shared through the single INSTANCE, that returns the
 * MutableCounter from PreferenceStore's static getter on each call.
 */
package com.torrodex.coach.articles.counter;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.preferences.PreferenceStore;

final class CounterProvider extends Lambda implements Function0 {
   public static final CounterProvider INSTANCE = new CounterProvider();

   @Override
   public final MutableCounter invoke() {
      return PreferenceStore.getCounter();
   }

   CounterProvider() {
      // Arity 0 matches invoke taking no arguments.
      super(0);
   }
}
