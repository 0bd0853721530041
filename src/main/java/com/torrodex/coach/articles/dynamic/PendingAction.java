package com.torrodex.coach.articles.dynamic;

/**A lifecycle call queued until the delegate is available.*/
interface PendingAction {

  /** Lifecycle step of this action; later steps have higher values. */
  int getState();

  /**
   * Called only after the owner has stored a delegate.
   */
  void execute(FragmentLifecycle delegate);
}
