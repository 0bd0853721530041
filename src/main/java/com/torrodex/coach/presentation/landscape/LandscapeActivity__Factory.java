/*
 * Creates a LandscapeActivity through its no-argument constructor, then fills its injected fields
 * with a LandscapeActivity__MemberInjector held in a field, so construction and field injection
 * happen in one call. The target scope is the caller's scope, and all flag methods return false.
 */
package com.torrodex.coach.presentation.landscape;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LandscapeActivity__Factory implements toothpick.Factory<com.torrodex.coach.presentation.landscape.LandscapeActivity> {

  private MemberInjector<LandscapeActivity> memberInjector = new LandscapeActivity__MemberInjector();

  @Override
  public com.torrodex.coach.presentation.landscape.LandscapeActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LandscapeActivity landscapeActivity = new com.torrodex.coach.presentation.landscape.LandscapeActivity();
    // Injection runs after construction and before the return, so callers never get the activity
    // with its injected fields unset.
    memberInjector.inject(landscapeActivity, targetScope);
    return landscapeActivity;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
