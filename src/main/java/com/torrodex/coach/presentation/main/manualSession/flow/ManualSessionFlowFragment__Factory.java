/*
 * Creates a ManualSessionFlowFragment for Toothpick by calling its no-argument constructor and
 * then filling its injected fields through its member injector in the same scope. No flag is set,
 * so each call returns a new fragment.
 */
package com.torrodex.coach.presentation.main.manualSession.flow;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManualSessionFlowFragment__Factory implements Factory<ManualSessionFlowFragment> {
  /**
   * The factory creates one injector and reuses it for every fragment it builds.
   */
  private MemberInjector<ManualSessionFlowFragment> memberInjector = new ManualSessionFlowFragment__MemberInjector();

  @Override
  public ManualSessionFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ManualSessionFlowFragment manualSessionFlowFragment = new ManualSessionFlowFragment();
    // Injection runs before the fragment is returned, so viewModel is already set when the caller
    // gets the fragment.
    memberInjector.inject(manualSessionFlowFragment, targetScope);
    return manualSessionFlowFragment;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
