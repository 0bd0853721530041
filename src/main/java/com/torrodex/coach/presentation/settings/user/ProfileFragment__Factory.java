/*
 * Builds ProfileFragment objects for the Toothpick dependency container. Each createInstance call
 * constructs a fresh fragment with its no-argument constructor, then fills its injected fields
 * through ProfileFragment__MemberInjector, using the scope passed in unchanged.
 */
package com.torrodex.coach.presentation.settings.user;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileFragment__Factory implements Factory<ProfileFragment> {
  /**
   * One injector is created with the factory and reused for every fragment it builds.
   */
  private MemberInjector<ProfileFragment> memberInjector = new ProfileFragment__MemberInjector();

  @Override
  public ProfileFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileFragment profileFragment = new ProfileFragment();
    memberInjector.inject(profileFragment, targetScope);
    return profileFragment;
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
