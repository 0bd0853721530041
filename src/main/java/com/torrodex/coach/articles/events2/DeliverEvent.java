/*
 * Wraps one onEvent call for a captured subscriber and event as a no-argument action;
 * EventBus.publish schedules one per subscriber, and invoke returns Unit after delivering.
 */
package com.torrodex.coach.articles.events2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DeliverEvent extends Lambda implements Function0 {
   final Subscriber subscriber;
   final Object event;

   DeliverEvent(Subscriber subscriber, Object event) {
      super(0);
      this.subscriber = subscriber;
      this.event = event;
   }

   public final void deliver() {
      this.subscriber.onEvent(this.event);
   }

   @Override
   public Object invoke() {
      this.deliver();
      return Unit.INSTANCE;
   }
}
