/*
 * Builds SimpleSessionFragment objects for Toothpick in two steps. createInstance constructs the
 * fragment with its no-argument constructor, then passes it to
 * SimpleSessionFragment__MemberInjector, which fills the injected fields from the caller's scope
 * before the fragment is returned. Every annotation flag reports false.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSessionFragment__Factory implements Factory<SimpleSessionFragment> {

  /**
   * One injector object is kept in this field and reused by every createInstance call on this
   * factory.
   */
  private MemberInjector<SimpleSessionFragment> memberInjector
      = new SimpleSessionFragment__MemberInjector();

  @Override
  public SimpleSessionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SimpleSessionFragment simpleSessionFragment = new SimpleSessionFragment();
    // Injection runs before the return, so a caller never gets a fragment whose viewModel and base
    // fields are still unset.
    memberInjector.inject(simpleSessionFragment, targetScope);
    return simpleSessionFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
