package com.torrodex.coach.articles.dynamic;

/**Receives a {@link FragmentLifecycle} delegate once it is available.*/
public interface DelegateCallback<T extends FragmentLifecycle> {
  /**
   * Receives the delegate; PendingFlushCallback also replays the queued actions.
   */
  void onDelegateReady(T delegate);
}
