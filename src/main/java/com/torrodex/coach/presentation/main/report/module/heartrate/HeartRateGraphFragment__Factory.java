/*
 * Creates a HeartRateGraphFragment in two steps: it calls the no-argument constructor, then runs a
 * member injector that fills the fragment's injected fields from the same scope. The fragment is
 * returned only after injection, so callers never see a half-filled instance.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class HeartRateGraphFragment__Factory implements Factory<HeartRateGraphFragment> {
  /**
   * A single injector is made per factory and reused for every fragment it creates.
   */
  private MemberInjector<HeartRateGraphFragment> memberInjector = new HeartRateGraphFragment__MemberInjector();

  @Override
  public HeartRateGraphFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HeartRateGraphFragment heartRateGraphFragment = new HeartRateGraphFragment();
    // Injection has to happen after construction and before the return, because the fragment gets
    // its view model through a field and not through its constructor.
    memberInjector.inject(heartRateGraphFragment, targetScope);
    return heartRateGraphFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
