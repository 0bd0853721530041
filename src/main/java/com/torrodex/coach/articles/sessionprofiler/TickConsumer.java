/*
 * Passes each Long tick value received from a stream to the profiler.
 */
package com.torrodex.coach.articles.sessionprofiler;

import com.torrodex.coach.articles.rxfunctions.RxConsumer;

class TickConsumer implements RxConsumer {
  final SessionProfiler profiler;

  TickConsumer(SessionProfiler profiler){
    this.profiler = profiler;
  }

  public void onTick(Long event) {
    profiler.tick(event);
  }

  @Override public void accept(Object value) throws Exception {
    // The cast requires a Long value.
    onTick((Long) value);
  }
}
