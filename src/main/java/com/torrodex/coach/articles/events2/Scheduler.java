/*
 * Runs a no-argument action; ImmediateScheduler runs it inline.
 */
package com.torrodex.coach.articles.events2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface Scheduler {
   void schedule(Function0<Unit> action);
}
