package com.torrodex.coach.articles.dynamic;

import android.app.Activity;
import android.os.Bundle;

/**An action for accumulation with other actions before the {@link FragmentLifecycle} of the {@linkplain #owner owning} fragment is created.*/
final class InflateAction implements PendingAction {

  final LifecycleDelegate owner;
  final Activity activity;
  final Bundle savedState;
  final Bundle savedInstanceState;

  InflateAction(LifecycleDelegate owner, Activity activity, Bundle savedState, Bundle savedInstanceState) {
    this.owner = owner;
    this.activity = activity;
    this.savedState = savedState;
    this.savedInstanceState = savedInstanceState;
  }

  /**Not yet created.*/
  @Override
  public final int getState() {
    // Lowest state, so no discard threshold removes it; onDestroy drops only 1 and up.
    return 0;
  }

  @Override
  public final void execute(FragmentLifecycle delegate) {
    // Uses the owner's delegate, which is the same object as the parameter in both callers.
    owner.getDelegate().onInflate(activity, savedState, savedInstanceState);
  }

}
