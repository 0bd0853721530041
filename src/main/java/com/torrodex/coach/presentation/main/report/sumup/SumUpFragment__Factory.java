/*
 * Builds SumUpFragment objects for the Toothpick scope they are requested from. createInstance
 * makes a plain fragment with the no-argument constructor, then hands it to
 * SumUpFragment__MemberInjector to fill its injected fields, so the fragment comes back ready to
 * use.
 */
package com.torrodex.coach.presentation.main.report.sumup;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SumUpFragment__Factory implements Factory<SumUpFragment> {
  /**
   * One injector is kept per factory and reused for every fragment this factory creates.
   */
  private MemberInjector<SumUpFragment> memberInjector = new SumUpFragment__MemberInjector();

  @Override public SumUpFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SumUpFragment sumUpFragment = new SumUpFragment();
    memberInjector.inject(sumUpFragment, targetScope);
    return sumUpFragment;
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
