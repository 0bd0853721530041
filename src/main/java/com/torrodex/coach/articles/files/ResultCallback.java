/*
 * Receives one asynchronous task's outcome: either a value or the thrown error.
 */
package com.torrodex.coach.articles.files;

public interface ResultCallback<T> {
  void onSuccess(T result);
  void onError(Throwable throwable);
}
