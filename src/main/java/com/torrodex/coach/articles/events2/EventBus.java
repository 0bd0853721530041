/*
 * Delivers published events to registered subscribers, running each registration and each delivery
 * through the scheduler from ExecutorProvider. The subscribers map links each subscriber to the
 * Disposable that removes it. publish and publishError read the map's keys, while Register and
 * Unsubscribe change it inside scheduled actions. The static accessors let those helper classes
 * reach the private map and scheduler.
 */
package com.torrodex.coach.articles.events2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.exception.ExecutorProvider;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventBus<T> implements Publisher<T> {
   private final ConcurrentHashMap<Subscriber<T>, Disposable> subscribers = new ConcurrentHashMap();

   public static final Scheduler getDefaultScheduler(EventBus bus) {
      return bus.defaultScheduler();
   }

   public static final ConcurrentHashMap getSubscribers(EventBus bus) {
      return bus.subscribers;
   }

   private final Scheduler defaultScheduler() {
      return ExecutorProvider.getScheduler();
   }

   @Override
   public Disposable subscribe(final Subscriber<T> subscriber) {
      Intrinsics.checkNotNullParameter(subscriber, "subscriber");
      // Adds the subscriber once; its disposable schedules the removal again
      final class Register extends Lambda implements Function0 {
         Register() {
            super(0);
         }

         private static void unsubscribe(EventBus bus, Subscriber registered) {
            EventBus.getDefaultScheduler(bus).schedule(new Unsubscribe(bus, registered));
         }

         @Override
         public Object invoke() {
            register();
            return Unit.INSTANCE;
         }

         public final void register() {
            // If the subscriber is already present its existing disposable is kept, so subscribing
            // twice returns the same handle.
            if (EventBus.getSubscribers(EventBus.this).get(subscriber) == null) {
               Map map = EventBus.getSubscribers(EventBus.this);
               Subscriber registered = subscriber;
               EventBus<T> bus = EventBus.this;
               // Disposing does not remove the entry directly but schedules an Unsubscribe on the
               // default scheduler.
               map.put(registered, (Disposable) () -> unsubscribe(bus, registered));
            }

         }
      }

      this.defaultScheduler().schedule(new Register());
      // This lookup only finds the entry if the scheduler has already run Register, as an inline
      // scheduler does; otherwise checkNotNull throws.
      Object disposable = this.subscribers.get(subscriber);
      Intrinsics.checkNotNull(disposable);
      Intrinsics.checkNotNullExpressionValue(disposable, "subscribers[subscriber]!!");
      return (Disposable)disposable;
   }

   @Override
   public void publish(T event) {
      Iterable keys = this.subscribers.keySet();
      Intrinsics.checkNotNullExpressionValue(keys, "subscribers.keys");

      // Each subscriber in the key set at iteration time gets its own DeliverEvent action.
      for (Subscriber subscriber : (Iterable<Subscriber>) keys) {
         this.defaultScheduler().schedule(new DeliverEvent(subscriber, event));
      }

   }

   public void publishError(Throwable throwable) {
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      Set<Subscriber<T>> keys = subscribers.keySet();
      Intrinsics.checkNotNullExpressionValue(keys, "subscribers.keys");

      // Subscribers that do not implement ErrorSubscriber are skipped.
      for (ErrorSubscriber errorSubscriber : (List<ErrorSubscriber>) CollectionsKt.filterIsInstance(keys, ErrorSubscriber.class)) {
         this.defaultScheduler().schedule(new DeliverError(errorSubscriber, throwable));
      }

   }
}
