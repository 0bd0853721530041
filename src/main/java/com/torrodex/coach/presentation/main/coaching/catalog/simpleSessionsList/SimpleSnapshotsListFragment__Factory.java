/*
 * Builds SimpleSnapshotsListFragment instances for Toothpick. The fragment is created with its
 * no-argument constructor and then passed to its member injector, which fills its fields from the
 * scope given to createInstance.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSnapshotsListFragment__Factory implements Factory<SimpleSnapshotsListFragment> {
  private MemberInjector<SimpleSnapshotsListFragment> memberInjector = new SimpleSnapshotsListFragment__MemberInjector();

  @Override public SimpleSnapshotsListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SimpleSnapshotsListFragment simpleSnapshotsListFragment = new SimpleSnapshotsListFragment();
    memberInjector.inject(simpleSnapshotsListFragment, targetScope);
    return simpleSnapshotsListFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flag methods return false, so the fragment declares no singleton, releasable or scope
   * annotation.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
