/*
 * Builds LiveMapFragment instances for Toothpick: createInstance calls the no-argument
 * constructor, then lets a member injector fill the fragment's injected fields from the same
 * scope.
 */
package com.torrodex.coach.presentation.dashboard.map;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LiveMapFragment__Factory implements Factory<LiveMapFragment> {

  private MemberInjector<LiveMapFragment> memberInjector = new LiveMapFragment__MemberInjector();

  @Override
  public LiveMapFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    LiveMapFragment fragment = new LiveMapFragment();
    // Injection finishes before the fragment is returned, so the caller never receives it with its
    // injected fields unset.
    memberInjector.inject(fragment, scope);
    return fragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
