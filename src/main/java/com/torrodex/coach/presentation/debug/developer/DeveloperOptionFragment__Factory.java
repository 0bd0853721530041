/*
 * Creates DeveloperOptionFragment instances for Toothpick. Each createInstance call constructs a
 * new fragment with its no-argument constructor, then fills its injected fields through
 * DeveloperOptionFragment__MemberInjector from the given scope. The scope is used as passed in,
 * and every annotation flag reports false.
 */
package com.torrodex.coach.presentation.debug.developer;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Factory of DeveloperOptionFragment
public final class DeveloperOptionFragment__Factory implements Factory<DeveloperOptionFragment> {
  /**
   * Created once with the factory and shared by all createInstance calls.
   */
  private MemberInjector<DeveloperOptionFragment> memberInjector = new DeveloperOptionFragment__MemberInjector();
  
  @Override
  public DeveloperOptionFragment createInstance(Scope scope) {
    // The scope is returned unchanged, so the fragment's dependencies resolve in the requesting
    // scope.
    scope = getTargetScope(scope);
    DeveloperOptionFragment developerOptionFragment = new DeveloperOptionFragment();
    memberInjector.inject(developerOptionFragment, scope);
    return developerOptionFragment;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
