/*
 * Runs each action at once on the calling thread. An Exception thrown by the action is reported
 * with the tag IBG-Core and its message, or an empty string if it has none, instead of reaching
 * the caller.
 */
package com.torrodex.coach.articles.events2;

import kotlin.jvm.functions.Function0;
import com.torrodex.coach.articles.instabug3.InstabugLog;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ImmediateScheduler implements Scheduler {
   public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

   private ImmediateScheduler() {
   }

   @Override
   public void schedule(Function0<Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");

      try {
         action.invoke();
      } catch (Exception exception) {
         String message = exception.getMessage();
         InstabugLog.reportErrorWithTag(exception, message == null ? "" : message, "IBG-Core");
      }

   }
}
