/*
 * Wraps a single onError call as a no-argument action so a Scheduler can run it;
 * EventBus.publishError creates one per error subscriber.
 */
package com.torrodex.coach.articles.events2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DeliverError extends Lambda implements Function0 {
   final ErrorSubscriber errorSubscriber;
   final Throwable throwable;

   /**
    * The subscriber and throwable are captured when the action is created, not when it runs.
    */
   DeliverError(ErrorSubscriber errorSubscriber, Throwable throwable) {
      super(0);
      this.errorSubscriber = errorSubscriber;
      this.throwable = throwable;
   }

   public final void deliverError() {
      this.errorSubscriber.onError(this.throwable);
   }

   @Override
   public Object invoke() {
      this.deliverError();
      return Unit.INSTANCE;
   }
}
