/*
 * A step receives the chain; the chain exposes status, request and proceed.
 */
package com.torrodex.coach.articles.taskchain;

public interface TaskObserver {
  void onResult(TaskChain chain);

  public interface TaskChain {
    int getStatusCode();
    TaskRequest getRequest();
    TaskResult proceed(boolean isRetry);
  }
}
