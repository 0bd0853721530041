/*
 * Removes one subscriber from an EventBus's map as a scheduled action. The Disposable from
 * EventBus.subscribe schedules it, and removing an absent subscriber does nothing.
 */
package com.torrodex.coach.articles.events2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class Unsubscribe extends Lambda implements Function0 {
   final EventBus bus;
   final Subscriber subscriber;

   Unsubscribe(EventBus bus, Subscriber subscriber) {
      super(0);
      this.bus = bus;
      this.subscriber = subscriber;
   }

   public final void unsubscribe() {
      EventBus.getSubscribers(this.bus).remove(this.subscriber);
   }

   @Override
   public Object invoke() {
      this.unsubscribe();
      return Unit.INSTANCE;
   }
}
