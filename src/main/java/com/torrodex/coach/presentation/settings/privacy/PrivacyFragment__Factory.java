/*
 * Builds PrivacyFragment objects for Toothpick. createInstance calls the no-argument constructor,
 * then lets PrivacyFragment__MemberInjector fill its fields from the unchanged scope. All
 * annotation flags are false, so the fragment is unscoped.
 */
package com.torrodex.coach.presentation.settings.privacy;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PrivacyFragment__Factory implements Factory<PrivacyFragment> {

  /**
   * Created once with the factory and shared by every fragment it builds.
   */
  private MemberInjector<PrivacyFragment> memberInjector = new PrivacyFragment__MemberInjector();

  @Override
  public PrivacyFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PrivacyFragment target = new PrivacyFragment();
    // Injection follows construction, so viewModel and inherited injected fields are unset inside
    // the constructor.
    memberInjector.inject(target, targetScope);
    return target;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
