/*
 * Queued view-creation step that replays a fragment's onCreateView once the delegate is ready,
 * swapping the container's content for the delegate's view. Its state 2 places it after create (1)
 * and before start (4) in the queue.
 */
package com.torrodex.coach.articles.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**An action for accumulation with other actions before the {@link FragmentLifecycle} of the {@linkplain #owner owning} fragment is created.*/
final class CreateViewAction implements PendingAction {

  final LifecycleDelegate owner;
  final FrameLayout frameLayout;
  final LayoutInflater inflater;
  final ViewGroup parent;
  final Bundle savedState;

  CreateViewAction(LifecycleDelegate owner, FrameLayout frameLayout, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    this.owner = owner;
    this.frameLayout = frameLayout;
    this.inflater = inflater;
    this.parent = parent;
    this.savedState = savedInstanceState;
  }

  @Override
  public final int getState() {
    // onDestroyView drops queued entries with state 2 or more from the tail, so this one goes too.
    return 2;
  }

  @Override
  public final void execute(FragmentLifecycle delegate) {
    // Clears the unavailable view that onCreateView added while the delegate was missing, so the
    // two views do not stack.
    frameLayout.removeAllViews();
    // Reads the owner's delegate; the flush callback sets it before running queued actions.
    frameLayout.addView(owner.getDelegate().onCreateView(inflater, parent, savedState));
  }

}
