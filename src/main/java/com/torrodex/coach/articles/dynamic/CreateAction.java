package com.torrodex.coach.articles.dynamic;

import android.os.Bundle;

/**An action for accumulation with other actions before the {@link FragmentLifecycle} of the {@linkplain #owner owning} fragment is created.*/
final class CreateAction implements PendingAction {

  final LifecycleDelegate owner;
  final Bundle savedState;

  CreateAction(LifecycleDelegate owner, Bundle savedState) {
    this.owner = owner;
    this.savedState = savedState;
  }

  @Override
  public final int getState() {
    // Removed by onDestroy, which discards states 1 and above.
    return 1;
  }

  @Override
  public final void execute(FragmentLifecycle delegate) {
    // Passes the bundle given to onCreate, not the merged saved state.
    owner.getDelegate().onCreate(savedState);
  }

}
