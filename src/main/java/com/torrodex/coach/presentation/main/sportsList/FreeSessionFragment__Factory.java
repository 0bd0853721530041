/*
 * Builds FreeSessionFragment objects in the requesting Toothpick scope. The fragment is created
 * with its no-argument constructor and then passed to FreeSessionFragment__MemberInjector, which
 * sets its injected fields before createInstance returns it. All annotation flags are false, so no
 * instance is cached here.
 */
package com.torrodex.coach.presentation.main.sportsList;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FreeSessionFragment__Factory implements Factory<FreeSessionFragment> {
  /**
   * One injector per factory, reused for every fragment it builds.
   */
  private MemberInjector<FreeSessionFragment> memberInjector = new FreeSessionFragment__MemberInjector();

  @Override public FreeSessionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FreeSessionFragment freeSessionFragment = new FreeSessionFragment();
    memberInjector.inject(freeSessionFragment, targetScope);
    return freeSessionFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
