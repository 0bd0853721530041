package com.torrodex.coach.articles.dynamic;

/**An action for accumulation with other actions before the {@link FragmentLifecycle} of the {@linkplain #owner owning} fragment is created.*/
final class StartAction implements PendingAction {

  final LifecycleDelegate owner;

  StartAction(LifecycleDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final int getState() {
    // Removed by onStop (4 and up) but kept by onPause (5 and up).
    return 4;
  }

  @Override
  public final void execute(FragmentLifecycle delegate) {
      owner.getDelegate().onStart();
  }
}
