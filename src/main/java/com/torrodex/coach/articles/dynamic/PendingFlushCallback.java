package com.torrodex.coach.articles.dynamic;

/**Stores the delegate in the {@linkplain #owner owner} and runs the actions queued before it
 * was available. */
final class PendingFlushCallback implements DelegateCallback {

  final LifecycleDelegate<?> owner;

  PendingFlushCallback(LifecycleDelegate<?> owner) {this.owner = owner;}

  @Override
  public final void onDelegateReady(FragmentLifecycle delegate) {
    // Stored before the replay, because each action reads the delegate back from the owner.
    owner.setDelegate(delegate);
    for (PendingAction action : owner.pendingActions()) {
      action.execute(owner.getDelegate());
    }
    // Cleared after the loop, not inside it, so the list is not modified while it is iterated.
    owner.pendingActions().clear();
    owner.setSavedStateToNull();
  }

}
