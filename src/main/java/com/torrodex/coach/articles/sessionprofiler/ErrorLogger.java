/*
 * Logs a Throwable received from a stream as a session profiler start error.
 */
package com.torrodex.coach.articles.sessionprofiler;

import com.torrodex.coach.articles.instabug.InstabugLog;
import com.torrodex.coach.articles.rxfunctions.RxConsumer;

class ErrorLogger implements RxConsumer {

  ErrorLogger(SessionProfiler profiler){

  }

  public void onError(Throwable error) {

    // Logged under the tag "IBG-Core" with the throwable attached.
    InstabugLog.error("IBG-Core", "Error while starting session profiler", error);
  }

  @Override public void accept(Object value) throws Exception {
    onError((Throwable) value);
  }
}
