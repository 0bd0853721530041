/*
 * Turns session phase events into profiler calls.
 */
package com.torrodex.coach.articles.sessionprofiler;

import com.torrodex.coach.articles.rxfunctions.RxConsumer;
import com.torrodex.coach.articles.session4.SessionPhase;

class SessionStateHandler implements RxConsumer {
  final SessionProfiler profiler;

  SessionStateHandler(SessionProfiler profiler){
    this.profiler = profiler;
  }

  public void onStateChanged(SessionPhase state) {
    // START starts the profiler and FINISH stops it; every other phase is ignored.
    if (state == SessionPhase.START) {
      profiler.start();
    } else if (state == SessionPhase.FINISH) {
      profiler.stop();
    }
  }

  @Override public void accept(Object value) throws Exception {
    // The cast requires a SessionPhase value.
    onStateChanged((SessionPhase) value);
  }
}
