package com.torrodex.coach.articles.dynamic;

/**An action for accumulation with other actions before the {@link FragmentLifecycle} of the {@linkplain #owner owning} fragment is created.*/
final class ResumeAction implements PendingAction {

  final LifecycleDelegate owner;

  ResumeAction(LifecycleDelegate owner) {
    this.owner = owner;
  }

  @Override
  public final int getState() {
    // Highest state, so onPause, onStop, onDestroyView and onDestroy all drop it.
    return 5;
  }

  @Override
  public final void execute(FragmentLifecycle delegate) {
    owner.getDelegate().onResume();
  }

}
