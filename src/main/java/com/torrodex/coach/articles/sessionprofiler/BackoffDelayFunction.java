/*
 * Computes a retry delay from an attempt count given as a Long.
 */
package com.torrodex.coach.articles.sessionprofiler;

import com.torrodex.coach.articles.rxfunctions.RxFunction;

class BackoffDelayFunction implements RxFunction {

  BackoffDelayFunction(SessionProfiler profiler){

  }

  // Delay grows linearly by 500 per attempt, starting at 500.
  public Long computeDelay(Long attempt){
    // Attempt 0 gives 500, attempt 1 gives 1000 and attempt 2 gives 1500.
    return ( attempt + 1 ) * 500L;
  }

  @Override public Object apply(Object value) throws Exception {
    // An input that is not a Long fails the cast.
    return computeDelay((Long) value);
  }
}
