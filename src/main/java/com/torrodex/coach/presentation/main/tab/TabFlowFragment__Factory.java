/*
 * Builds TabFlowFragment objects for a Toothpick scope. It constructs the fragment and then
 * injects its fields from that scope through the member injector. All flag methods return false,
 * so the factory declares no scope, singleton or releasable binding, and each call yields a new
 * fragment.
 */
package com.torrodex.coach.presentation.main.tab;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TabFlowFragment__Factory implements Factory<TabFlowFragment> {
  private MemberInjector<TabFlowFragment> memberInjector = new com.torrodex.coach.presentation.main.tab.TabFlowFragment__MemberInjector();

  @Override
  public TabFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TabFlowFragment tabFlowFragment = new TabFlowFragment();
    // Injection follows construction, so injected fields are unset inside the constructor.
    memberInjector.inject(tabFlowFragment, targetScope);
    return tabFlowFragment;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
