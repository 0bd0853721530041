/*
 * Builds SettingsFragment instances for the Toothpick injector. createInstance constructs the
 * fragment with its no-argument constructor. It then hands the fragment to the member injector,
 * using the same scope it was asked from, to fill its fields.
 */
package com.torrodex.coach.presentation.settings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFragment__Factory implements Factory<SettingsFragment> {
  private MemberInjector<SettingsFragment> memberInjector = new SettingsFragment__MemberInjector();

  @Override
  public SettingsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsFragment settingsFragment = new SettingsFragment();
    // Fields are filled only after construction, so the fragment's constructor cannot use
    // viewModel or any injected base field.
    memberInjector.inject(settingsFragment, targetScope);
    return settingsFragment;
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
  public boolean hasProvidesReleasableAnnotation() {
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
